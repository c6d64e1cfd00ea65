/*
 * The write side of the sign-in event stream, so senders can publish without seeing the
 * subscribers.
 */
package com.welnezo.usermanagement.authentication.events

import com.welnezo.usermanagement.authentication.AuthenticationEvent

/**
 * Publishes the sign-in events.
 */
interface AuthenticationEventPublisher {
    fun publish(event: AuthenticationEvent)
}
