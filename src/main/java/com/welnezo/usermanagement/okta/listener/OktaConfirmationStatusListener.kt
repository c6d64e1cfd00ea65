/*
 * Gets the challenge details together with two ready actions; calling either one answers the
 * challenge and brings onConfirmationStateChanged calls with Loading, then Success.
 */
package com.welnezo.usermanagement.okta.listener

import com.welnezo.usermanagement.okta.ChallengeDetails
import com.welnezo.usermanagement.okta.OktaPushLoadState

/**
 * Told about a sign-in challenge that needs the user's answer, and about the answer's progress.
 */
interface OktaConfirmationStatusListener {
    fun onConfirmationStateChanged(oktaPushLoadState: OktaPushLoadState)

    fun updateChallenge(details: ChallengeDetails, acceptAction: () -> Unit, denyAction: () -> Unit)
}
