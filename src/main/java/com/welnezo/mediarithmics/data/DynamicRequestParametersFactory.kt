/*
 * Builds the per-request timestamp and signature by hashing the URL, the static key id and the
 * current time.
 */
package com.welnezo.mediarithmics.data

import javax.inject.Inject
import okhttp3.HttpUrl

class DynamicRequestParametersFactory @Inject constructor(
    private val requestParameters: StaticRequestParameters,
    private val hashEncoder: HashEncoder
) {

    private fun buildSignature(url: HttpUrl, time: String): String {
        val signatureString = listOf(
            url.toString().removePrefix("https://api.mediarithmics.com"),
            requestParameters.keyId,
            time
        ).joinToString("\n")

        return hashEncoder.encode(signatureString)
    }

    fun generateParameters(url: HttpUrl): DynamicRequestParameters {

        val time = System.currentTimeMillis().toString()
        val signature = buildSignature(url, time)

        return DynamicRequestParameters(signature, time)
    }
}
