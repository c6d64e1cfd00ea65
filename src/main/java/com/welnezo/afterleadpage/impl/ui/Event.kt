/*
 * Lists the survey actions the view sends to AfterLeadPageViewModel.onSurveyAction. Only
 * OnPositiveAction carries data: the context and URL for the custom tab.
 */
package com.welnezo.afterleadpage.impl.ui

import android.content.Context

/**
 * What the user does on the after-lead page.
 */
sealed interface Event {
    sealed interface SurveyAction : Event {
        /** Yes: the survey at [url] opens. */
        data class OnPositiveAction(val context: Context, val url: String) : SurveyAction
        data object OnNegativeAction : SurveyAction
        data object OnDismissSurvey : SurveyAction
    }
}
