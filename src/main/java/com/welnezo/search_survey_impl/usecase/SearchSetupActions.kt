/*
 * Groups the survey's button callbacks as lambdas. Confirm receives the chips in their current
 * state and the destination it was tapped on.
 */
package com.welnezo.search_survey_impl.usecase

import com.welnezo.search_survey_impl.ui.chip.ComponentChip
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination

/** What the survey's buttons do. */
interface SearchSetupActions {
    val onConfirmClick: (List<ComponentChip>, SearchSurveyDestination) -> Unit
    val onSkipClick: () -> Unit
    val onBackClick: (SearchSurveyDestination) -> Unit
    val onResetClick: () -> Unit
    val navigateToSearch: () -> Unit
}
