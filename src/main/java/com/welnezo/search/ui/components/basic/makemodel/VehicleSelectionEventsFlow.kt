/*
 * Relays row events into a shared flow, emitting them from the scope that bind provides.
 */
package com.welnezo.search.ui.components.basic.makemodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The rows' events, handed on in the scope the section is bound to. */
class VehicleSelectionEventsFlow {
    /**
     * bind must set this before update is called, or update throws.
     */
    private lateinit var scope: CoroutineScope
    private val events = MutableSharedFlow<VehicleSelectionViewEvent>()

    val stream: SharedFlow<VehicleSelectionViewEvent> = events

    fun bind(scope: CoroutineScope) {
        this.scope = scope
    }

    fun update(event: VehicleSelectionViewEvent) {
        // The flow has no replay or buffer, so an event emitted while nothing collects the stream
        // is lost. emit suspends inside the launched coroutine, never in the caller.
        scope.launch { events.emit(event) }
    }
}
