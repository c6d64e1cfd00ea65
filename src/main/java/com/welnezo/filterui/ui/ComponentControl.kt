/*
 * Lets a caller show, hide, enable or disable a filter control without knowing its view type.
 */
package com.welnezo.filterui.ui

/**
 * A filter control that can be shown, hidden, enabled and disabled.
 */
interface ComponentControl {
    fun visible(isVisible: Boolean)

    fun enable()

    fun disable()
}
