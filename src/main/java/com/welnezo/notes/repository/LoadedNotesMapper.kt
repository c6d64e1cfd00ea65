/*
 * Turns a fetched batch into a cache map with each note under its listing id, plus an absent entry
 * for each requested key that has no note.
 */
package com.welnezo.notes.repository

import com.welnezo.notes.ListingNote
import com.google.common.base.Optional

internal class LoadedNotesMapper(
    private val keys: Iterable<String>
) : (List<ListingNote>) -> Map<String, Optional<ListingNote>> {

    override operator fun invoke(notes: List<ListingNote>): Map<String, Optional<ListingNote>> {
        val loadedNotes = notes
            .associate { note -> note.listingId to Optional.of(note) }

        // For example, keys a, b, c with a note only for a give a→note, b→absent, c→absent.
        val emptyNotes = keys.minus(loadedNotes.keys)
            .associate { listingId -> listingId to Optional.absent<ListingNote>() }

        return loadedNotes + emptyNotes
    }
}
