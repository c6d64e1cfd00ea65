/*
 * Returns a variation only when forcedVariations holds one for the experiment key, the same for
 * every user and attribute set, whereas Optimizely buckets each user from its datafile. activate
 * and track just append keys to lists and send no impression or conversion events.
 */
package com.optimizely.ab.android.sdk

import com.optimizely.ab.config.Variation

/**
 * Stand-in for Optimizely's Android client (the SDK is not part of this build): it buckets no
 * user, unless a test forces a variation, and keeps the experiments activated and the events
 * tracked.
 */
class OptimizelyClient {
    val forcedVariations = mutableMapOf<String, String>()
    val activated = mutableListOf<String>()
    val tracked = mutableListOf<String>()

    fun activate(experimentKey: String, userId: String, attributes: Map<String, *>): Variation? {
        activated += experimentKey
        return getVariation(experimentKey, userId, attributes)
    }

    fun getVariation(experimentKey: String, userId: String, attributes: Map<String, *>): Variation? =
        forcedVariations[experimentKey]?.let(::Variation)

    fun track(eventName: String, userId: String, attributes: Map<String, *>, eventTags: Map<String, *>) {
        tracked += eventName
    }
}
