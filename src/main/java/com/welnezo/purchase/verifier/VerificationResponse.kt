/*
 * Holds one decoded reply made of a message and a status string.
 */
package com.welnezo.purchase.verifier

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VerificationResponse(
    val message: String,
    val status: String
)
