/*
 * Wraps one subject through which account-removal states are emitted and observed.
 */
package com.welnezo.ui.fragments.registration.account

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Carries the account removal's steps from the confirmation sheet to the profile screen.
 */
class RemoveActionStateChannel {
    /**
     * A PublishSubject, so subscribers only get states emitted after they subscribed.
     */
    val channel: Subject<RemoveActionState> = PublishSubject.create()
}

/** The steps of removing the account. */
enum class RemoveActionState { CONFIRMED, PENDING, REMOVED, ERROR }
