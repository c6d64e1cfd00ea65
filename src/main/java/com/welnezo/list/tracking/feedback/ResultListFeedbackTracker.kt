/*
 * Reports thumbs-up and thumbs-down taps on result-list feedback to the event dispatcher, each as
 * a Tap event with category All and page RESULT_LIST, differing only in the label string.
 */
package com.welnezo.list.tracking.feedback

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.ui.feedback.list_feedback.FeedbackTracker
import com.welnezo.list.tracking.RESULT_LIST
import javax.inject.Inject

class ResultListFeedbackTracker @Inject constructor(
    private val dispatcher: EventDispatcher
) : FeedbackTracker {
    /**
     * Sends the thumbsdown-clicked label; OnFeedbackAction calls it for negative feedback.
     */
    override fun trackNegativeFeedback() {
        dispatcher.dispatch(
            TealiumEvent.Tap(
                CommonCategory.All,
                PageId.RESULT_LIST,
                "thumbsdown-clicked"
            )
        )
    }

    override fun trackPositiveFeedback() {
        dispatcher.dispatch(
            TealiumEvent.Tap(
                CommonCategory.All,
                PageId.RESULT_LIST,
                "thumbsup-clicked"
            )
        )
    }
}
