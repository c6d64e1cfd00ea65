// Stand-in for the Okta Devices push SDK (device enrolment and push sign-in challenges). The Okta
// service is not part of this build: by itself it enrols nothing (opting in is not granted), holds
// no pending challenge and confirms no sign-in; only a test sets any of that up here.
package com.okta.devices

object OktaDevices {
    /** Whether the service grants this account a push enrolment. */
    var optInGranted = false

    /** Whether this device holds a push enrolment. */
    var enrolled = false

    /** Sign-in challenges the service holds for this device. */
    val pendingChallenges = mutableListOf<PushChallenge>()

    /**
     * No request reaches the Okta service: enrolled just copies optInGranted, so a later call with
     * the flag off also clears an earlier enrolment.
     */
    fun enroll(): Boolean {
        enrolled = optInGranted
        return enrolled
    }

    /** Whether the device may show the service's push sign-in notifications. */
    var pushPermissionGranted = true

    /** The pending challenge that the signed push token [jws] names. */
    fun parseChallenge(jws: String): PushChallenge? = pendingChallenges.firstOrNull { it.jws == jws }
}

/** A sign-in attempt waiting for this device's answer. */
class PushChallenge(val jws: String, val originUrl: String, val location: String, val time: String, val os: String) {
    /** The answer given: true accepted, false denied, null none yet. */
    var accepted: Boolean? = null
        private set

    fun resolve(accept: Boolean) {
        accepted = accept
        OktaDevices.pendingChallenges.remove(this)
    }
}
