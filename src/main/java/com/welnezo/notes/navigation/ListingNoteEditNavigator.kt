package com.welnezo.notes.navigation

/**
 * Opens the note editor of a listing.
 */
interface ListingNoteEditNavigator {
    fun openEditScreen(listingId: String, sourcePageId: String, afterLogin: Boolean)
}
