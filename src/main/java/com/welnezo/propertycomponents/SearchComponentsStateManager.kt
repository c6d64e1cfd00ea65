/*
 * Declares a per-vehicle-type expanded flag with a reset and observer registration; changes reach
 * subscribers as ComponentsState values, each Expanded or Collapsed and carrying its vehicle type.
 */
package com.welnezo.propertycomponents

import com.welnezo.core.types.ServiceType

/**
 * Whether the whole search mask shows all its filters, per vehicle type, and who hears of changes.
 */
interface SearchComponentsStateManager {
    fun applySearchState(type: ServiceType, expandedSearch: Boolean)

    fun expandedState(type: ServiceType): Boolean

    fun resetToInitialState()

    fun subscribeToStateChange(callback: StateChangeCallback)

    fun unSubscribeToStateChange(callback: StateChangeCallback)
}

/** The mask's expanded or collapsed state for one vehicle type. */
sealed class ComponentsState(val type: ServiceType) {
    /**
     * The ComponentsState subclasses are plain classes, so two instances with the same type are
     * not equal.
     */
    class Expanded(type: ServiceType) : ComponentsState(type)

    class Collapsed(type: ServiceType) : ComponentsState(type)
}

/** Hears of each change of the mask's state. */
fun interface StateChangeCallback {
    fun onStateChanged(state: ComponentsState)
}
