// Stand-in for Amazon Publisher Services (the APS ads SDK), which is not served here: registration
// does nothing and every bid request fails, so no Amazon targeting is ever returned.
package com.amazon.device.ads

import android.content.Context

/** The SDK's registration with the app key. */
object AdRegistration {
    /**
     * Ignores the app key and context and initializes nothing, unlike the APS SDK, which registers
     * the app with that key.
     */
    fun getInstance(appKey: String, context: Context) = this

    /**
     * The flag is ignored; the APS SDK uses it to allow location in bid requests.
     */
    fun useGeoLocation(enabled: Boolean) {}
}

/** A banner size asked for in a slot. */
class DTBAdSize(val width: Int, val height: Int, val slotUuid: String)

/** A bid request; it fails at once. */
class DTBAdRequest {
    /**
     * The sizes are dropped, whereas the APS SDK sends them with the bid request.
     */
    fun setSizes(vararg sizes: DTBAdSize) {}

    fun loadAd(callback: DTBAdCallback) = callback.onFailure(AdError())
}

interface DTBAdCallback {
    fun onFailure(error: AdError)

    fun onSuccess(response: DTBAdResponse)
}

class AdError

/** A bid: the targeting parameters for the ad request. */
class DTBAdResponse(val defaultDisplayAdsRequestCustomParams: Map<String, List<String>>)
