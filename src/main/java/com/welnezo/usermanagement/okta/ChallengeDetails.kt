package com.welnezo.usermanagement.okta

/**
 * Where a push sign-in attempt comes from, as shown to the user for confirmation.
 */
data class ChallengeDetails(
    val link: String,
    val location: String,
    val time: String,
    val operationSystem: String
)
