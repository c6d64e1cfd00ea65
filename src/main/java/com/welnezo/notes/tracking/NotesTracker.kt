/*
 * Declares tracking calls for adding, deleting and pressing a note, each with its page and
 * listing.
 */
package com.welnezo.notes.tracking

import com.welnezo.core.tracking.tagmanager.PageId

/**
 * Tracks what the user does with notes.
 */
interface NotesTracker {
    fun trackNoteAdd(sourcePage: PageId, listingId: String)

    fun trackNoteDelete(sourcePage: PageId, listingId: String)

    fun trackNotePressed(sourcePage: PageId, listingId: String)
}
