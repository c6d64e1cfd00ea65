/*
 * Relays selection events: bind supplies a scope, and update emits into stream from a coroutine in
 * that scope.
 */
package com.welnezo.search.ui.components.makemodel.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MakeModelSelectionEventsFlow {
    private lateinit var scope: CoroutineScope
    private val events = MutableSharedFlow<MakeModelSelectionEvent>()
    val stream: SharedFlow<MakeModelSelectionEvent> = events.asSharedFlow()

    fun bind(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Calling this before bind throws; an event emitted while nothing collects stream is dropped,
     * because the flow keeps no replay.
     */
    fun update(event: MakeModelSelectionEvent) {
        scope.launch {
            events.emit(event)
        }
    }
}
