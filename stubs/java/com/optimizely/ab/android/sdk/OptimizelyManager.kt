/*
 * Every manager hands out the one companion client, so forced variations and recorded activations
 * and events carry over between managers and tests in the same process.
 */
package com.optimizely.ab.android.sdk

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Stand-in for Optimizely's Android manager (the SDK is not part of this build): it hands out the
 * one client and downloads nothing.
 */
class OptimizelyManager private constructor() {
    /**
     * The datafile resource is not read, whereas Optimizely's initialize configures the client
     * from it.
     */
    fun initialize(context: Context, datafileRes: Int): OptimizelyClient = client

    /** Builds the manager; the SDK key and intervals are not used here. */
    class Builder {
        fun withSDKKey(key: String) = this
        fun withEventDispatchInterval(interval: Long, unit: TimeUnit) = this
        fun withDatafileDownloadInterval(interval: Long, unit: TimeUnit) = this
        fun build(context: Context) = OptimizelyManager()
    }

    companion object {
        /** The app's one client. */
        val client = OptimizelyClient()

        @JvmStatic
        fun builder() = Builder()
    }
}
