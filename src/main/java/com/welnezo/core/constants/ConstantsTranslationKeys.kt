package com.welnezo.core.constants

import com.welnezo.core.R

/**
 * The keys of the app's texts, for [com.welnezo.core.translations.As24Translations].
 */
object ConstantsTranslationKeys {
    val HOME_WIDGET_INACTIVE_FAVOURITE_TITLE_LABEL = R.string.home_widget_inactive_favourite_title_label
    val SHORTER_HOME_WIDGET_INACTIVE_FAVOURITE_SUBTITLE_LABEL =
        R.string.shorter_home_widget_inactive_favourite_subtitle_label
    val RECOMMENDATIONS_WIDGET_MORE_LABEL = R.string.recommendations_widget_more_label
}
