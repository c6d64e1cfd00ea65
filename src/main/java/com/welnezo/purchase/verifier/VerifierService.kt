package com.welnezo.purchase.verifier

/**
 * The purchase verifier's API on the verifier host.
 */
interface VerifierService
