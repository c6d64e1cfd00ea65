/*
 * A banner's load is reported through onAdLoaded, with its position and layout, or through
 * onError.
 */
package com.welnezo.core.ads

import android.widget.RelativeLayout

/**
 * Hears whether a banner was shown in its target.
 */
interface AdLoadedCallback {
    fun onAdLoaded(position: AdBannerPosition, target: RelativeLayout)
    fun onError()
}
