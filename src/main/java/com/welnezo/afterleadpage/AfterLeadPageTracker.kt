/*
 * Turns the page's two tracking calls into Firebase events sent through the shared
 * EventDispatcher. The credit click carries the page type's listing id; the page view carries no
 * parameters.
 */
package com.welnezo.afterleadpage

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import javax.inject.Inject

/**
 * Tracks the after-lead page and its credit button.
 */
class AfterLeadPageTracker @Inject constructor(private val dispatcher: EventDispatcher) : AfterLeadPageContract.Tracker {
    override fun creditButtonClicked(type: AfterLeadPageType) =
        dispatcher.dispatch(FirebaseEvent("alp_credit_click", mapOf("listing_id" to type.listingId)))

    override fun pageDisplayed() = dispatcher.dispatch(FirebaseEvent("alp_page_view"))
}
