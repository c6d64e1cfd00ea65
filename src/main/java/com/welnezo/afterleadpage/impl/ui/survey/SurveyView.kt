/*
 * Shows survey dialogs for the mail after-lead page from the survey model in the success state.
 * Each dialog callback becomes a SurveyAction event passed to onSurveyAction, except view
 * tracking, which calls the view model directly. Other page types, or a null model, show nothing.
 * The info and result dialogs have separate flags, so both can show at once.
 */
package com.welnezo.afterleadpage.impl.ui.survey

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.welnezo.afterleadpage.api.AfterLeadPageType
import com.welnezo.afterleadpage.impl.ui.AfterLeadPageViewModel
import com.welnezo.afterleadpage.impl.ui.Event
import com.welnezo.afterleadpage.impl.ui.State

@Composable
fun SurveyView(
    viewModel: AfterLeadPageViewModel,
    afterLeadPageType: AfterLeadPageType,
    uiState: State.Success,
    onSurveyAction: (Event.SurveyAction) -> Unit
) {
    // Read during composition so the positive action event can carry a Context along with the
    // button URL.
    val context = LocalContext.current
    val surveyModel = uiState.surveyUiModel

    if (afterLeadPageType == AfterLeadPageType.MAIL) {
        surveyModel?.let {
            if (it.shouldShowInfoDialog) {
                SurveyInfoDialog(
                    title = it.title,
                    description = it.description,
                    positiveButtonText = it.positiveButtonText,
                    negativeButtonText = it.negativeButtonText,
                    onPositiveAction = { onSurveyAction(Event.SurveyAction.OnPositiveAction(context, it.positiveButtonUrl)) },
                    onNegativeAction = { onSurveyAction(Event.SurveyAction.OnNegativeAction) },
                    dismissAction = { onSurveyAction(Event.SurveyAction.OnDismissSurvey) },
                    onPageViewed = { viewModel.trackAlpSurveyViewed() }
                )
            }
            if (it.shouldShowResultDialog) {
                // Dismissing this dialog sends the same OnDismissSurvey event as dismissing the
                // info dialog.
                SurveyResultDialog({ onSurveyAction(Event.SurveyAction.OnDismissSurvey) })
            }
        }
    }
}
