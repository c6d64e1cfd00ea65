/*
 * Looks up each text once, when the object is built, from shared constant keys or this module's
 * string resources. The values then stay fixed for the life of the instance.
 */
package com.welnezo.filterui.ui

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.R
import javax.inject.Inject

/**
 * Texts the filter dialogs share: their buttons and the range errors.
 */
class GeneralFilterTranslations @Inject constructor(translations: As24Translations) {
    val generalOk: String = translations[ConstantsTranslationKeys.GENERAL_OK_LABEL]
    val generalCancel: String = translations[ConstantsTranslationKeys.GENERAL_CANCEL_LABEL]
    val errorInputFrom: String = translations[R.string.filter_error_input_from]
    val errorInputTo: String = translations[R.string.filter_error_input_to]
    val currencySymbol: String = translations[R.string.filter_currency_symbol]
    val moreTitle: String = translations[ConstantsTranslationKeys.MORE_TITLE_LABEL]
}
