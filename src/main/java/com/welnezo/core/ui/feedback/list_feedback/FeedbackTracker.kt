/*
 * Tracking calls a feedback card makes, one per thumb direction.
 */
package com.welnezo.core.ui.feedback.list_feedback

/** Tracks the thumbs of a feedback card. */
interface FeedbackTracker {
    fun trackNegativeFeedback()

    fun trackPositiveFeedback()
}
