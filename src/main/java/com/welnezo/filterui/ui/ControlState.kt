/*
 * Holds the common fields that ToggleHandlerControl reads to decide whether a control's views
 * show.
 */
package com.welnezo.filterui.ui

/**
 * A control's state: whether it is offered for the vehicle type, hidden behind "show more", and
 * its title.
 */
interface ControlState {
    val available: Boolean
    val hidden: Boolean
    val title: String
}

/**
 * A section's state, which lists the states of its hidden controls.
 */
interface ControlStateGroup {
    /**
     * Lets a section find which of its controls go behind its show-more.
     */
    val hidden: List<ControlState>
}
