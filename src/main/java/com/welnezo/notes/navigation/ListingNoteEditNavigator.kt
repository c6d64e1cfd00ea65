/*
 * Declares how callers open a listing's note editor, optionally with its text focused.
 */
package com.welnezo.notes.navigation

import com.welnezo.core.tracking.tagmanager.PageId

/**
 * Opens the note editor of a listing.
 */
interface ListingNoteEditNavigator {
    fun openEditScreen(listingId: String, source: PageId, focusContent: Boolean)
}
