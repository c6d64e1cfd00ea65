/*
 * Holds the survey state for one lead. When it is created, it collects the survey use case for the
 * given status in viewModelScope and publishes each model as State.Success. Collection stops when
 * the view model is cleared. The user's actions then replace that same state, and
 * trackAlpSurveyViewed sends a Firebase event. The state starts with no survey, so the view shows
 * none until the first emission.
 */
package com.welnezo.afterleadpage.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnezo.afterleadpage.api.AutomatchStatus
import com.welnezo.afterleadpage.impl.usecase.SurveyUseCase
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import com.welnezo.core.utils.customtabs.CustomTabsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The after-lead page's survey for a lead with [status]: Yes opens the survey and then thanks,
 * No and dismissing end it.
 */
class AfterLeadPageViewModel(
    surveyUseCase: SurveyUseCase,
    status: AutomatchStatus,
    private val customTabsHelper: CustomTabsHelper,
    private val eventDispatcher: EventDispatcher,
) : ViewModel() {

    /**
     * Typed as a flow of State.Success, so the view always reads the success case; a null model
     * means no survey.
     */
    val state = MutableStateFlow(State.Success(null))

    init {
        viewModelScope.launch { surveyUseCase(status).collect { state.value = State.Success(it) } }
    }

    fun onSurveyAction(action: Event.SurveyAction) {
        val model = state.value.surveyUiModel
        // A Yes while no model is held takes the else branch and clears the survey. Otherwise the
        // tab opens with the model's title and the URL carried by the action, and the model
        // switches from the info dialog to the result dialog.
        if (action is Event.SurveyAction.OnPositiveAction && model != null) {
            customTabsHelper.showCustomTab(action.context, model.title, action.url)
            state.value = State.Success(model.copy(shouldShowInfoDialog = false, shouldShowResultDialog = true))
        } else {
            state.value = State.Success(null)
        }
    }

    fun trackAlpSurveyViewed() = eventDispatcher.dispatch(FirebaseEvent("alp_survey_view"))
}
