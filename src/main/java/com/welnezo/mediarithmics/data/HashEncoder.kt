/*
 * Computes an HMAC-SHA256 of a text with the provided key and Base64-encodes the result.
 */
package com.welnezo.mediarithmics.data

import android.util.Base64
import com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

/**
 * Signs a text with the Mediarithmics key (HMAC-SHA256, Base64).
 */
class HashEncoder @Inject constructor(private val keyProvider: MediarithmicsKeyProvider) {
    fun encode(text: String): String {
        // A new Mac instance is made and initialised on every call, so concurrent calls share no
        // state.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(keyProvider.getKey().toByteArray(), "HmacSHA256"))
        // NO_WRAP keeps the signature on one line, with no line breaks inside.
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
