/*
 * Subscribes or unsubscribes a collection's eventListener on the EventDispatcher passed to invoke:
 * kind 0 subscribes and any other value unsubscribes. The listener is read from the collection at
 * each call.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher

internal class EventListenerRegistration(
    private val collection: BaseCollection,
    byte: Byte
) : (Any?) -> Unit {

    private val kind: Byte = byte

    override operator fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                val dispatcher = p1 as EventDispatcher
                dispatcher.subscribe(collection.eventListener)
            }

            else -> {
                val dispatcher = p1 as EventDispatcher
                dispatcher.unsubscribe(collection.eventListener)
            }
        }
    }
}
