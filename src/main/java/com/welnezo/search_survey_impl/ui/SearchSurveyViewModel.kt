/*
 * Keeps the ordered list of survey chips for the screen in a read-only state flow, filled from the
 * chips manager when the view model is built. Setup and navigation calls are delegated to the
 * injected use cases. Confirm also emits a navigation event before forwarding, and reset restores
 * the default chip order.
 */
package com.welnezo.search_survey_impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnezo.search_survey_impl.repository.SearchSurveyChipsManager
import com.welnezo.search_survey_impl.ui.chip.ComponentChip
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import com.welnezo.search_survey_impl.usecase.ConfirmClick
import com.welnezo.search_survey_impl.usecase.NavigationUseCase
import com.welnezo.search_survey_impl.usecase.SearchSetupActions
import com.welnezo.search_survey_impl.usecase.SearchSetupActionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class SearchSurveyViewModel @Inject constructor(
    private val setupActionsUseCase: SearchSetupActionsUseCase,
    private val chipsManager: SearchSurveyChipsManager,
    private val navigationUseCase: NavigationUseCase,
) : ViewModel(),
    SearchSetupActions by setupActionsUseCase,
    NavigationUseCase by navigationUseCase {

    private val chipsState = MutableStateFlow<List<ComponentChip>>(emptyList())

    val components: StateFlow<List<ComponentChip>> = chipsState.asStateFlow()

    init {
        chipsState.value = chipsManager.getOrder()
    }

    // Emits the confirm navigation event, then forwards to the setup actions
    override val onConfirmClick: (List<ComponentChip>, SearchSurveyDestination) -> Unit = { components, startDestination ->
        viewModelScope.launch {
            navigationUseCase.setNavigationEvent(ConfirmClick)
        }
        setupActionsUseCase.onConfirmClick(components, startDestination)
    }
    /**
     * Sets the displayed list to the manager's default order before the delegated reset runs, so
     * collectors see that list.
     */
    override val onResetClick: () -> Unit = {
        chipsState.value = chipsManager.getDefaultOrder()
        setupActionsUseCase.onResetClick()
    }

    fun onChipClicked(chip: ComponentChip) {
        chipsManager.updateOrder(chip)
        // Reads the whole order back from the manager after the update instead of editing the list
        // here, so the flow always matches the manager's stored order.
        chipsState.value = chipsManager.getOrder()
    }
}
