/*
 * Reports note creation, deletion and create-button presses as tap events carrying the listing's
 * data. Each public method passes the dispatcher a listing id and a selector. The dispatcher
 * supplies the ListingTrackingData that the selector turns into the event.
 */
package com.welnezo.notes.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.listing.ListingTrackingData
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.components.ListingDataComponent

internal class NotesTrackerImpl(
    private val dispatcher: EventDispatcher,
) : NotesTracker {

    /**
     * The category comes from the listing's serviceType and falls back to Individual when that is
     * null. The link id joins a fixed prefix to the suffix, so "delete-success" becomes
     * "vehiclenote-delete-success".
     */
    private fun buildTap(sourcePage: PageId, linkIdSuffix: String, trackingData: ListingTrackingData) = TealiumEvent.Tap(
        category = trackingData.serviceType?.let { CommonCategory.getCategory(it) } ?: CommonCategory.Individual,
        sourcePage = sourcePage,
        linkId = "vehiclenote-$linkIdSuffix",
        components = setOf(ListingDataComponent(trackingData)),
    )

    override fun trackNoteAdd(sourcePage: PageId, listingId: String) {
        dispatcher.dispatchListingAware(
            listingId = listingId,
            selector = { buildTap(sourcePage, "create-success", it) },
        )
    }
    override fun trackNoteDelete(sourcePage: PageId, listingId: String) {
        dispatcher.dispatchListingAware(
            listingId = listingId,
            selector = { buildTap(sourcePage, "delete-success", it) },
        )
    }
    override fun trackNotePressed(sourcePage: PageId, listingId: String) {
        dispatcher.dispatchListingAware(
            listingId = listingId,
            selector = { buildTap(sourcePage, "create-pressed", it) },
        )
    }
}
