/*
 * Handles the buttons of the search setup survey: confirm, skip, back, reset, and a plain jump to
 * search. Each action is a function value, so it can be passed straight to the UI as a callback.
 * Confirm and skip first mark the survey as displayed in preferences and then record tracking.
 * Confirm also maps the chosen chips to search components and stores them as the new order. Only
 * skip and navigateToSearch open search, and confirm itself starts no navigation.
 */
package com.welnezo.search_survey_impl.usecase

import com.welnezo.search_survey_impl.preferences.SearchSurveyPreferences
import com.welnezo.search_survey_impl.repository.SearchComponentsOrderRepository
import com.welnezo.search_survey_impl.repository.mappers.ComponentChipMapper
import com.welnezo.search_survey_impl.tracking.SurveyOrderSummarizer
import com.welnezo.search_survey_impl.tracking.SurveyTracking
import com.welnezo.search_survey_impl.ui.chip.ComponentChip
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyNavigator
import javax.inject.Inject

class SearchSetupActionsUseCase @Inject constructor(
    private val componentChipMapper: ComponentChipMapper,
    private val searchComponentsOrderRepository: SearchComponentsOrderRepository,
    private val searchSurveyNavigator: SearchSurveyNavigator,
    private val searchSurveyPreferences: SearchSurveyPreferences,
    private val surveyTracking: SurveyTracking,
    private val surveyOrderSummarizer: SurveyOrderSummarizer
) : SearchSetupActions {

    /**
     * The same mapped list is both stored and summarized, so the tracked summary matches exactly
     * the order that was saved.
     */
    override val onConfirmClick: (List<ComponentChip>, SearchSurveyDestination) -> Unit =
        { components: List<ComponentChip>, startDestination: SearchSurveyDestination ->
            searchSurveyPreferences.setSetupSurveyDisplayed()
            surveyTracking.trackConfirmTapped(startDestination)

            val newComponentsList = componentChipMapper.toSearchComponents(components)
            searchComponentsOrderRepository.putOrderedComponents(newComponentsList)
            surveyOrderSummarizer.summarizeAndTrack(newComponentsList)
        }

    override val onSkipClick: () -> Unit =
        {
            searchSurveyPreferences.setSetupSurveyDisplayed()
            surveyTracking.trackSkipTapped()
            searchSurveyNavigator.navigateToSearch()
        }

    /**
     * Back never marks the survey as displayed; it only tracks the tap with the origin and steps
     * back.
     */
    override val onBackClick: (SearchSurveyDestination) -> Unit =
        { startDestination: SearchSurveyDestination ->
            surveyTracking.trackBackTapped(startDestination)
            searchSurveyNavigator.goBack()
        }

    /**
     * Only records the tap; no chips or stored order change here.
     */
    override val onResetClick: () -> Unit =
        {
            surveyTracking.trackResetTapped()
        }

    override val navigateToSearch: () -> Unit =
        { searchSurveyNavigator.navigateToSearch() }
}
