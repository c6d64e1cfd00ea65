/*
 * UI actions the view model reacts to: picking a choice, stepping forward, going back and closing.
 */
package com.welnezo.list.as24experts.screen.ui

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.list.as24experts.screen.domain.choices.Choice

internal sealed class Event : ViewEvent {
    data class SelectChoice(val choice: Choice) : Event()
    data object Next : Event()
    data object Back : Event()
    data object Close : Event()
}
