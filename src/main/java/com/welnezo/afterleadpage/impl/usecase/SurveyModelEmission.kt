/*
 * Builds the survey texts for an automatch status and emits them into the flow collector it
 * extends. SurveyUseCase uses it as its flow's body, so it runs once per collection. Every text
 * and the link are read from string resources through the use case's context at emission time.
 * CHECKED uses the automatch-on strings and UNCHECKED the automatch-off ones.
 */
package com.welnezo.afterleadpage.impl.usecase

import com.welnezo.afterleadpage.api.AutomatchStatus
import com.welnezo.afterleadpage.impl.R
import com.welnezo.afterleadpage.impl.ui.State

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value for each call, either a survey model or null.
 */
internal suspend fun FlowCollector<State.Success.SurveyUiModel?>.emitSurveyModel(
    status: AutomatchStatus,
    useCase: SurveyUseCase
) {
    // Only CHECKED and UNCHECKED get a survey. Any other status emits null, which hides the survey
    // in the view.
    when (status) {
        // Both statuses share the negative button text. The result dialog always starts hidden,
        // and the feedback provider is asked on each emission whether to show the info dialog.
        AutomatchStatus.CHECKED -> emit(
            State.Success.SurveyUiModel(
                title = useCase.context.getString(R.string.alp_automatch_on_survey_title),
                description = useCase.context.getString(R.string.alp_automatch_on_survey_description),
                positiveButtonText = useCase.context.getString(R.string.alp_automatch_on_survey_positive_button_text),
                negativeButtonText = useCase.context.getString(R.string.alp_automatch_info_negative_button_text),
                positiveButtonUrl = useCase.context.getString(R.string.alp_automatch_on_survey_link),
                shouldShowInfoDialog = useCase.feedbackProvider.shouldDisplayFeedback(),
                shouldShowResultDialog = false
            )
        )

        // Differs from the CHECKED model only in title, description, positive button text and
        // link.
        AutomatchStatus.UNCHECKED -> emit(
            State.Success.SurveyUiModel(
                title = useCase.context.getString(R.string.alp_automatch_off_survey_title),
                description = useCase.context.getString(R.string.alp_automatch_off_survey_description),
                positiveButtonText = useCase.context.getString(R.string.alp_automatch_off_survey_positive_button_text),
                negativeButtonText = useCase.context.getString(R.string.alp_automatch_info_negative_button_text),
                positiveButtonUrl = useCase.context.getString(R.string.alp_automatch_off_survey_link),
                shouldShowInfoDialog = useCase.feedbackProvider.shouldDisplayFeedback(),
                shouldShowResultDialog = false
            )
        )

        else -> emit(null)
    }
}
