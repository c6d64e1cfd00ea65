/*
 * Declares single, batch and update calls for listing notes, each returning an Rx Maybe that may
 * complete without a value.
 */
package com.welnezo.notes.network

import com.welnezo.notes.ListingNote
import io.reactivex.Maybe

/**
 * The notes backend: a missing note completes empty.
 */
interface NotesApiClient {
    fun get(listingId: String): Maybe<ListingNote>

    fun getBatch(listingIds: List<String>): Maybe<List<ListingNote>>

    fun update(listingId: String, text: String?): Maybe<ListingNote>
}
