/*
 * Looks up the hide-all-filters text once, when the object is constructed.
 */
package com.welnezo.filterui.ui.showmoreless

import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.R
import javax.inject.Inject

/**
 * The texts of a section's show-more toggle.
 */
class ToggleComponentTranslations @Inject constructor(translations: As24Translations) {
    val hideAllFilters: String = translations[R.string.filter_hide_all_filters]
}
