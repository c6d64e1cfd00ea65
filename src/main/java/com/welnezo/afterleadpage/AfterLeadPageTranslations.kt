/*
 * Delegates the page title to the shared translations by its resource id. The typealias lets the
 * contract call this class Translations.
 */
package com.welnezo.afterleadpage

import com.welnezo.core.translations.As24Translations
import javax.inject.Inject

/**
 * The texts of the after-lead page.
 */
class AfterLeadPageTranslations @Inject constructor(translations: As24Translations) {
    val pageTitle by translations.lazily(R.string.alp_page_title)
}

/** The presenter's name for the page's texts. */
typealias Translations = AfterLeadPageTranslations
