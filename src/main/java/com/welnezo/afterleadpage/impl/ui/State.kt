/*
 * Models the page as a single Success case. Its optional SurveyUiModel holds the survey texts, the
 * link behind Yes, and which of its two dialogs to show; null means no survey.
 */
package com.welnezo.afterleadpage.impl.ui

/**
 * What the after-lead page shows.
 */
sealed interface State {
    /** The page with its survey, if any. */
    data class Success(val surveyUiModel: SurveyUiModel?) : State {
        data class SurveyUiModel(
            val title: String,
            val description: String,
            val positiveButtonText: String,
            val negativeButtonText: String,
            val positiveButtonUrl: String,
            val shouldShowInfoDialog: Boolean,
            val shouldShowResultDialog: Boolean,
        )
    }
}
