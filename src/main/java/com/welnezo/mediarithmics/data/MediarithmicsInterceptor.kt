/*
 * Signs outgoing requests that carry a non-empty "Mediarithmics" marker header while the toggle is
 * on. The marker is removed, and timestamp, key id and signature headers are added. When the
 * synthetic fallback feature is active, an IOException on a signed request becomes a local 400
 * response instead of propagating. Every other request passes through unchanged.
 */
package com.welnezo.mediarithmics.data

import com.welnezo.core.mediarithmics.MediarithmicsToggle
import com.welnezo.core.network.infrastructure.interceptors.SyntheticFallbackFeature
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MediarithmicsInterceptor(
    private val dynamicRequestParametersFactory: DynamicRequestParametersFactory,
    private val toggle: MediarithmicsToggle,
    private val staticRequestParameters: StaticRequestParameters,
    private val syntheticFallbackFeature: SyntheticFallbackFeature
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        if (toggle.isActive()) {
            val mediarithmicsHeaderValue = request.header("Mediarithmics")
            if (!mediarithmicsHeaderValue.isNullOrEmpty()) {
                // The signature covers only the URL, so removing the marker header below leaves it
                // valid.
                val dynamicRequestParameters = dynamicRequestParametersFactory.generateParameters(request.url)
                val syntheticIsActive = syntheticFallbackFeature.isActive()

                val newRequest = chain.request().newBuilder().run {
                    removeHeader("Mediarithmics")
                    addHeader("X-Mics-Ts", dynamicRequestParameters.micsTs)
                    addHeader("X-Mics-Key-Id", staticRequestParameters.keyId)
                    addHeader("X-Mics-Mac", dynamicRequestParameters.micsMac)
                    this
                }.build()

                return if (syntheticIsActive) {
                    try {
                        chain.proceed(newRequest)
                    } catch (exception: IOException) {
                        // The synthetic response is attached to the unsigned request read at the
                        // start, not to newRequest.
                        Response
                            .Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(400)
                            .message("IOException was triggered")
                            .body("IOException was triggered".toResponseBody(null))
                            .build()
                    }
                } else {
                    chain.proceed(newRequest)
                }
            }
        }
        // Reached when the toggle is off or the marker header is absent or empty.
        return chain.proceed(request)
    }

    companion object {
        /**
         * Has the "Name: value" form of a header line, naming the marker header that intercept
         * checks for.
         */
        const val MEDIARITHMICS_REQUIRED = "Mediarithmics: required"
    }
}
