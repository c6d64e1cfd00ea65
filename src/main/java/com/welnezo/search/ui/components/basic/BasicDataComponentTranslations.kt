/*
 * Reads the basic data section's header text from the injected translations once, when the object
 * is built.
 */
package com.welnezo.search.ui.components.basic

import com.welnezo.core.translations.As24Translations
import com.welnezo.search.R
import javax.inject.Inject

/** The texts of the basic data section. */
class BasicDataComponentTranslations @Inject constructor(translations: As24Translations) {
    val componentHeader: String = translations[R.string.basic_data_header]
}
