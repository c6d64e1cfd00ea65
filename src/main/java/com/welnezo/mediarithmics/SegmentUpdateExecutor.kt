/*
 * Fetches the user's current segments and passes them to the targeting contributor, and does
 * nothing while MediarithmicsManager reports inactive.
 */
package com.welnezo.mediarithmics

import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.mediarithmics.data.MediarithmicsProvider
import javax.inject.Inject

class SegmentUpdateExecutor @Inject constructor(
    private val contributor: MediarithmicsTargetingContributor,
    private val mediarithmicsProvider: MediarithmicsProvider,
    private val throwableReporter: ThrowableReporter,
    private val mediarithmicsManager: MediarithmicsManager
) {

    suspend fun execute() {
        if (!mediarithmicsManager.isActive()) {
            return
        }
        // Any failure in fetching or applying is reported and not rethrown, so callers never see
        // it, and applyNewSegments is skipped when the fetch fails.
        try {
            val segments = mediarithmicsProvider.requestData()
            contributor.applyNewSegments(segments)
        } catch (throwable: Throwable) {
            throwableReporter.report(throwable)
        }
    }
}
