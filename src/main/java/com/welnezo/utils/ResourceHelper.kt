/*
 * Resolves string resources through the injected context, so callers need only a resource id.
 */
package com.welnezo.utils

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * The app's resources for classes without a context.
 */
class ResourceHelper @Inject constructor(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
