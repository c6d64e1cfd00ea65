/*
 * Drives push sign-in through OktaDevices and reports progress to listeners. Opting in reports
 * Loading, then Success or Idle depending on the enrolment result. A challenge that comes with a
 * preset answer from the notification is answered directly. A challenge without one is handed to
 * the listener with its details and with accept and deny actions. Every answer reports Loading
 * before it resolves the challenge and Success after.
 */
package com.welnezo.usermanagement.okta

import com.okta.devices.OktaDevices
import com.okta.devices.PushChallenge
import com.welnezo.usermanagement.okta.listener.OktaConfirmationStatusListener
import com.welnezo.usermanagement.okta.listener.OktaSignInStatusListener
import javax.inject.Inject

/**
 * Enrols this device for Okta push sign-in and answers the sign-in challenges sent to it.
 */
class OktaPushEnrollmentConfigurator @Inject constructor() {

    /** Whether the service offers this account push sign-in. */
    fun canOptIn(): Boolean = OktaDevices.optInGranted

    /**
     * Both states are reported on the caller's thread within this call, so the result follows
     * Loading at once; when enrol returns false, the state ends at Idle.
     */
    fun userOptedIn(listener: OktaSignInStatusListener) {
        listener.onSignInFasterStateChanged(OktaPushLoadState.Loading)
        listener.onSignInFasterStateChanged(if (OktaDevices.enroll()) OktaPushLoadState.Success else OktaPushLoadState.Idle)
    }

    /**
     * Only the first pending challenge is offered to the user; when none is pending, the listener
     * is not called.
     */
    fun retrievePendingChallenges(listener: OktaConfirmationStatusListener) {
        OktaDevices.pendingChallenges.firstOrNull()?.let { askUser(it, listener) }
    }

    /** Answers the challenge [jws] names with the notification's [userResponse], or asks the user. */
    fun resolveChallenge(jws: String, userResponse: UserResponse, listener: OktaConfirmationStatusListener) {
        // A jws that does not parse ends the call without telling the listener.
        val challenge = OktaDevices.parseChallenge(jws) ?: return
        when (userResponse) {
            UserResponse.ACCEPT -> answer(challenge, true, listener)
            UserResponse.DENY -> answer(challenge, false, listener)
            UserResponse.NONE -> askUser(challenge, listener)
        }
    }

    private fun askUser(challenge: PushChallenge, listener: OktaConfirmationStatusListener) {
        val details = ChallengeDetails(challenge.originUrl, challenge.location, challenge.time, challenge.os)
        listener.updateChallenge(details, { answer(challenge, true, listener) }, { answer(challenge, false, listener) })
    }

    /** Tells the service whether push sign-in notifications may be shown. */
    fun permissionUpdated(granted: Boolean) {
        OktaDevices.pushPermissionGranted = granted
    }

    private fun answer(challenge: PushChallenge, accept: Boolean, listener: OktaConfirmationStatusListener) {
        listener.onConfirmationStateChanged(OktaPushLoadState.Loading)
        challenge.resolve(accept)
        listener.onConfirmationStateChanged(OktaPushLoadState.Success)
    }
}
