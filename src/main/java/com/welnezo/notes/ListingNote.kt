package com.welnezo.notes

import java.util.Date

/**
 * The user's note on a listing and when it was last changed.
 */
data class ListingNote(val listingId: String, val text: String, val date: Date)
