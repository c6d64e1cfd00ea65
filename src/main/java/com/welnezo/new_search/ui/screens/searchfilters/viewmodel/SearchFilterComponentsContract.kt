/*
 * Declares the messages and screen states for the filter component list: the UI sends Event values
 * to the view model, whose state moves from Loading to Success once summarized components arrive.
 */
package com.welnezo.new_search.ui.screens.searchfilters.viewmodel

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState
import com.welnezo.new_search.ui.components.FilterComponent
import com.welnezo.new_search.ui.components.SummarizedFilterComponent

object SearchFilterComponentsContract {

    sealed class Event : ViewEvent {
        /**
         * Carries the tapped component so that its destination can be forwarded for navigation.
         */
        data class ComponentSelected(val component: FilterComponent) : Event()
        data object BackPressed : Event()
        data object ApplyCurrentFilters : Event()
        data object ClearCurrentFilters : Event()
        data object ShowMoreLessClicked : Event()
    }

    sealed class State : ViewState {
        data object Loading : State()

        data class Success(
            val components: List<SummarizedFilterComponent>
        ) : State()
    }

    sealed class Effect : ViewSideEffect
}
