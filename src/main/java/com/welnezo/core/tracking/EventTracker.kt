package com.welnezo.core.tracking

/**
 * Sends the events of one class to one analytics partner.
 */
interface EventTracker<T : Any> {
    fun getClazz(): Class<T>

    fun track(event: T)
}
