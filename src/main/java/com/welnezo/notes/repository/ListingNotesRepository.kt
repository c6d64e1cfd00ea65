/*
 * Declares reading one or many notes, saving or deleting a note along with the page it came from,
 * and a stream of changed listing ids.
 */
package com.welnezo.notes.repository

import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.notes.ListingNote
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The user's notes on listings.
 */
interface ListingNotesRepository {
    fun getNote(listingId: String): Maybe<ListingNote>

    fun getNotesBatch(listingIds: List<String>): Maybe<List<ListingNote>>

    /** Saves [text] as the listing's note; null deletes it. */
    fun updateNote(listingId: String, text: String?, sourcePage: PageId): Completable

    /** The ids of listings whose note changed. */
    fun updates(): Observable<String>
}
