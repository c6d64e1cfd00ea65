/*
 * A singleton holding the latest segment string, which one part of the app writes and ad targeting
 * reads.
 */
package com.welnezo.mediarithmics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's audience segments, which ad requests are targeted with.
 */
@Singleton
class MediarithmicsTargetingContributor @Inject constructor() {
    /** The segment ids, comma-separated; empty until fetched. */
    var segments: String = ""
        /**
         * Writable only through applyNewSegments. Each new value replaces the old one completely.
         */
        private set

    fun applyNewSegments(segments: String) {
        this.segments = segments
    }
}
