/*
 * Tracks an expanded or collapsed flag per service type and pushes each change to subscribed
 * callbacks. applySearchState stores the flag, then notifies every registered callback with an
 * Expanded or Collapsed state; expandedState reads the flag back as false for unset types.
 * resetToInitialState clears the flags without notifying anyone.
 */
package com.welnezo.search.ui.components.showmore

import com.welnezo.core.types.ServiceType
import com.welnezo.propertycomponents.ComponentsState
import com.welnezo.propertycomponents.SearchComponentsStateManager
import com.welnezo.propertycomponents.StateChangeCallback

class SearchComponentsStateManagerImpl : SearchComponentsStateManager {

    private val serviceExpandedStates = HashMap<ServiceType, Boolean>()

    /**
     * Because this is a set, a callback subscribed twice is notified only once per change, and one
     * unsubscribe removes it.
     */
    private val stateChangeCallbacks = HashSet<StateChangeCallback>()

    override fun applySearchState(type: ServiceType, expandedSearch: Boolean) {
        serviceExpandedStates[type] = expandedSearch

        val state = if (expandedSearch) ComponentsState.Expanded(type) else ComponentsState.Collapsed(type)

        stateChangeCallbacks.forEach { it.onStateChanged(state) }
    }

    override fun expandedState(type: ServiceType): Boolean = serviceExpandedStates[type] ?: false

    override fun resetToInitialState() = serviceExpandedStates.clear()

    override fun subscribeToStateChange(callback: StateChangeCallback) {
        stateChangeCallbacks.add(callback)
    }

    override fun unSubscribeToStateChange(callback: StateChangeCallback) {
        stateChangeCallbacks.remove(callback)
    }
}
