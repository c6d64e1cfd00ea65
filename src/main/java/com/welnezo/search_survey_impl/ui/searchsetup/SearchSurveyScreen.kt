/*
 * Shows the search survey screen: it reads the view model's component list as Compose state and
 * fills the setup layout's top bar, chip list and bottom buttons. Taps on the back arrow, chips
 * and buttons go to the view model, along with the current destination where needed.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.welnezo.search_survey_impl.ui.SearchSurveyViewModel
import com.welnezo.search_survey_impl.ui.bottomactions.SearchEditActions
import com.welnezo.search_survey_impl.ui.bottomactions.SearchSetupActions
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import com.welnezo.search_survey_impl.ui.topbar.SearchSetupTopBar

@Composable
fun SearchSurveyScreen(
    searchSurveyViewModel: SearchSurveyViewModel,
    searchSurveyDestination: SearchSurveyDestination
) {
    // Calling collectAsState makes the screen redraw whenever the list changes. Confirm and save
    // pass this same list to the view model.
    val components = searchSurveyViewModel.components.collectAsState().value
    SearchSetupScreen(
        topBar = {
           SearchSetupTopBar {
                searchSurveyViewModel.onBackClick(searchSurveyDestination)
            }
        },
        chipsView = {

            SearchSetupChipsComponent(components, onChipSelected = { component ->

                searchSurveyViewModel.onChipClicked(component)
            })
        },
        actionButtons = { containerModifier ->
            when (searchSurveyDestination) {
                SearchSurveyDestination.SearchEditDestination -> {
                    // The first argument is fixed at true, so save stays enabled even with no chip
                    // selected. Unlike the setup buttons, these do not get containerModifier.
                    SearchEditActions(
                        true,
                        onSaveClick = {
                            searchSurveyViewModel.onConfirmClick(components, searchSurveyDestination)
                        },
                        onResetClick = searchSurveyViewModel.onResetClick
                    )

                }
                SearchSurveyDestination.SearchSetupDestination -> {
                    // Confirm is enabled only if at least one component reports isSelected. If
                    // none is selected, or the list is empty, it is disabled. Skip is always
                    // available.
                    SearchSetupActions(
                        modifier = containerModifier,
                        enabled = components.any { it.isSelected() },
                        onConfirmClick = {
                            searchSurveyViewModel.onConfirmClick(components,searchSurveyDestination)
                        },
                        onSkipClick = searchSurveyViewModel.onSkipClick
                    )

                }
                else -> {
                    }
            }
        })
    }
