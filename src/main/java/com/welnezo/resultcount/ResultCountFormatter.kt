/*
 * Formats a listing count with German digit grouping and puts it into the translated
 * results-button text.
 */
package com.welnezo.resultcount

import com.welnezo.core.translations.As24Translations
import com.welnezo.search.R
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/** The text of a results button: the number of listings a search finds. */
class ResultCountFormatter @Inject constructor(private val translations: As24Translations) {
    /**
     * Grouping follows Locale.GERMANY whatever the device locale, so 12345 becomes "12.345" before
     * it fills the translation's placeholder.
     */
    fun format(count: Int): String =
        translations.getTranslation(R.string.make_model_result_count_button).format(NumberFormat.getIntegerInstance(Locale.GERMANY).format(count))
}
