/*
 * Controls delegate to ToggleHandlerControl, register their views once, and call toggle with their
 * state whenever the section expands, collapses or the state changes.
 */
package com.welnezo.filterui.ui

import android.view.View

/**
 * Shows or hides a control's views as its section expands or collapses.
 */
interface ToggleHandler<S : ControlState> {
    fun shouldShow(state: S, isExpanded: Boolean): Boolean

    fun toggle(expanded: Boolean, state: S)

    fun setViewsToToggle(vararg views: View)
}

/**
 * An available control shows when it is not hidden or its section is expanded.
 */
class ToggleHandlerControl<S : ControlState> : ToggleHandler<S> {
    private var views: List<View> = emptyList()

    /**
     * Example: available, hidden and collapsed gives false, and expanding gives true; an
     * unavailable control never shows.
     */
    override fun shouldShow(state: S, isExpanded: Boolean): Boolean = state.available && (!state.hidden || isExpanded)

    override fun toggle(expanded: Boolean, state: S) {
        val visibility = if (shouldShow(state, expanded)) View.VISIBLE else View.GONE
        views.forEach { it.visibility = visibility }
    }

    override fun setViewsToToggle(vararg views: View) {
        // Replaces any views set before.
        this.views = views.toList()
    }
}
