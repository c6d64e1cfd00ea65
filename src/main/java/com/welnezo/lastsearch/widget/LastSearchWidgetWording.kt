/*
 * Exposes the card's two failure messages, each delegated to translations for its string resource.
 */
package com.welnezo.lastsearch.widget

import com.welnezo.core.translations.As24Translations
import com.welnezo.lastsearch.R
import javax.inject.Inject

/**
 * The last-search card's messages.
 */
class LastSearchWidgetWording @Inject constructor(translations: As24Translations) {
    val savingSearchFailed by translations.lazily(R.string.lastsearch_homefeed_save_failed)
    val searchAlreadyExists by translations.lazily(R.string.lastsearch_homefeed_already_saved)
}
