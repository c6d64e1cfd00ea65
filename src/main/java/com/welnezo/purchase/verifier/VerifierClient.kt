package com.welnezo.purchase.verifier

import com.welnezo.core.location.As24Locale
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject

/**
 * Sends purchase receipts to the verifier for the signed-in user.
 */
class VerifierClient @Inject constructor(
    private val verifierService: VerifierService,
    private val userAccountManager: UserAccountManager,
    private val as24Locale: As24Locale,
    private val throwableReporter: ThrowableReporter,
)
