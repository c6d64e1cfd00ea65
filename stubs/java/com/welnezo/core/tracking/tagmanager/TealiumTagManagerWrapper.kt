package com.welnezo.core.tracking.tagmanager

import android.app.Application
import com.welnezo.core.utils.logging.ThrowableReporter

/**
 * Stand-in for the app's wrapper over the Tealium tag manager, whose SDK is not served here: it
 * keeps the events it is sent, with their data layers, and sends nothing.
 */
class TealiumTagManagerWrapper private constructor() {
    val trackedEvents = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun trackEvent(name: String, dataLayer: Map<String, Any?>) {
        trackedEvents += name to dataLayer
    }

    companion object {
        /** The one tag manager of the app. */
        val instance = TealiumTagManagerWrapper()

        fun initOrNull(application: Application, reporter: ThrowableReporter, devToggle: TealiumDevToggle): TealiumTagManagerWrapper? =
            instance
    }
}
