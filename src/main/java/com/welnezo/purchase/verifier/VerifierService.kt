package com.welnezo.purchase.verifier

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The purchase verifier's API on the verifier host.
 */
interface VerifierService {
    /** Sends a purchase receipt; the answer's status tells whether the verifier accepts it. */
    @POST("verify")
    suspend fun verify(@Body body: VerifyRequestBody): VerificationResponse
}
