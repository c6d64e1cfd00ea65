package com.welnezo.core.ads

/**
 * An ad request for the banner slot [position].
 */
data class CacheableAd(val position: AdBannerPosition)
