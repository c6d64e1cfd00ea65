/*
 * Lookups follow the context's current configuration, so the text matches the locale at the time
 * of the call.
 */
package com.welnezo.core.ads

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * Reads string resources in the app's locale, through the injected context.
 */
class LocaleResourceResolver @Inject constructor(private val context: Context) {

    fun get(@StringRes resId: Int): String = context.getString(resId)
}
