/*
 * Reads the result list's texts from the translation source on every access rather than caching
 * them.
 */
package com.welnezo.list.translations

import com.welnezo.R
import com.welnezo.core.translations.As24Translations
import javax.inject.Inject

/** The result list's texts. */
class Translations @Inject constructor(private val translations: As24Translations) {
    /**
     * A getter rather than a stored value, so a text changed in the translation source shows on
     * the next read.
     */
    val photos: String get() = translations[R.string.result_list_photos]
    val dealerPrefix: String get() = translations[R.string.result_list_dealer]
}
