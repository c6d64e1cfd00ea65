package com.welnezo.core.tracking

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands each event to every tracker that takes its class.
 */
@Singleton
class EventDispatcher @Inject constructor(private val trackers: Set<@JvmSuppressWildcards EventTracker<*>>) {

    fun dispatch(event: Any) {
        trackers.forEach { tracker ->
            @Suppress("UNCHECKED_CAST")
            if (tracker.getClazz().isInstance(event)) (tracker as EventTracker<Any>).track(event)
        }
    }
}
