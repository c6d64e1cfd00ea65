/*
 * Fans sign-in events out in memory: publish pushes each event into a subject, and subscribers of
 * authenticationEvents get only the events published after they subscribe, with no replay.
 */
package com.welnezo.usermanagement.authentication.events

import com.welnezo.usermanagement.authentication.AuthenticationEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The sign-in events, as they are published.
 */
@Singleton
class AuthenticationEventProvider @Inject constructor() : AuthenticationEventPublisher {
    private val events = PublishSubject.create<AuthenticationEvent>()

    val authenticationEvents: Observable<AuthenticationEvent> = events

    override fun publish(event: AuthenticationEvent) = events.onNext(event)
}
