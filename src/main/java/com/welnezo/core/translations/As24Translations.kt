/*
 * Looks up app strings by resource id through the injected Context.
 */
package com.welnezo.core.translations

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * The app's texts, looked up by their string resource.
 */
class As24Translations @Inject constructor(private val context: Context) {

    operator fun get(@StringRes key: Int): String = context.getString(key)

    /**
     * Same as the get operator, under a name usable without bracket syntax.
     */
    fun getTranslation(@StringRes key: Int): String = get(key)

    /**
     * Resolves the string on first access, then returns that cached text.
     */
    fun lazily(@StringRes key: Int): Lazy<String> = lazy { get(key) }
}
