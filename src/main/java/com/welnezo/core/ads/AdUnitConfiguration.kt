package com.welnezo.core.ads

/**
 * Maps a position to the string resource of its ad unit, and a resource id to its text.
 * Positions without a resource give null.
 */
class AdUnitConfiguration(
    val stringResourcesToRemoteConfig: (AdBannerPosition) -> Int?,
    val localeResourceResolver: (Int) -> String
)
