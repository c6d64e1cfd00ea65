package com.welnezo.locale

import java.util.Locale

/**
 * The argument is ignored, so every caller gets the same locale.
 */
object LocaleNormaliser {

    /**
     * Always returns the Austrian German locale, regardless of the given locale.
     */
    fun normalise(locale: Locale): Locale = Locale("de", "at")
}
