/*
 * Defines the MVI contract for the search top app bar: the user actions it sends to its view
 * model, a loading state and two title layouts it can show, and one side effect that opens the
 * drawer.
 */
package com.welnezo.new_search.ui.components.topappbar.viewmodel

import androidx.annotation.StringRes
import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.ServiceTypeItems

sealed class SearchTopAppBarContract {
    sealed class Event : ViewEvent {
        data object ClearSearch : Event()
        data object MenuPressed : Event()
        data object BackPressed : Event()

        data class ServiceTypeChanged(
            val serviceType: ServiceType,
        ) : Event()
    }

    sealed class State : ViewState {
        data object Loading : State()
        /**
         * Bar for the filter components screen, which carries the selected service type and the
         * items for choosing another one.
         */
        data class SearchFilterComponentsTopAppBar(
            val serviceType: ServiceType,
            val serviceTypeItems: ServiceTypeItems,
        ) : State()
        /**
         * Either field may be null, so the title can arrive as a plain string, as a string
         * resource id, or as neither.
         */
        data class SearchFilterScreenTopAppBar(val title: String?, @StringRes val titleRes: Int?) : State()
    }

    sealed class Effect : ViewSideEffect {
        data object ShowDrawer : Effect()
    }
}
