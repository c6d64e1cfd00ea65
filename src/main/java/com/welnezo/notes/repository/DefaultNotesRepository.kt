/*
 * Keeps listing notes for the signed-in account in an in-memory cache filled from the notes API,
 * and tells listeners whose note changed. Reads go through the cache, which loads one note or a
 * batch on a miss. Updates call the API, write the result into the cache, emit the listing id and
 * then add the listing to favourites. Without an account, every method except updates() ends empty
 * at once.
 */
package com.welnezo.notes.repository

import com.welnezo.core.apprate.AppRateEventHandler
import com.welnezo.core.apprate.PositiveScore
import com.welnezo.core.favourites.FavouriteAddEventTrigger
import com.welnezo.core.favourites.FavouriteEventDetails
import com.welnezo.core.favourites.FavouritesRepository
import com.welnezo.core.favourites.Method
import com.welnezo.core.tracking.gatagmanager.Placement
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.notes.ListingNote
import com.welnezo.notes.network.NotesApiClient
import com.welnezo.notes.tracking.NotesTracker
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.google.common.base.Optional
import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import com.google.common.cache.LoadingCache
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DefaultNotesRepository(
    private val client: NotesApiClient,
    private val accountManager: UserAccountManager,
    private val notesTracker: NotesTracker,
    private val favouritesRepository: FavouritesRepository,
    private val appRateEventHandler: AppRateEventHandler
) : ListingNotesRepository {

    /**
     * A hot stream of changed listing ids: subscribers see only ids emitted after they subscribe,
     * and nothing is replayed.
     */
    private val updatesSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Entries expire 15 minutes after their last access. The Optional wrapper lets "no note" be
     * cached, since Guava caches reject null values, so such listings are not refetched until
     * expiry.
     */
    private val noteCache: LoadingCache<String, Optional<ListingNote>> = CacheBuilder.newBuilder()
        .expireAfterAccess(15, TimeUnit.MINUTES)
        .build(object : CacheLoader<String, Optional<ListingNote>>() {

            // Blocks the calling thread on the API call, and a null result is stored as absent.
            override fun load(key: String): Optional<ListingNote> =
                Optional.fromNullable(client.get(key).blockingGet())

            // getAll calls this for uncached keys. An empty batch response counts as an empty
            // list, and the mapper marks every requested key the response lacks as absent.
            override fun loadAll(keys: Iterable<String>): Map<String, Optional<ListingNote>> =
                client.getBatch(keys.toList())
                    .toSingle(emptyList())
                    .map(LoadedNotesMapper(keys))
                    .blockingGet()
        })

    override fun getNote(listingId: String): Maybe<ListingNote> =
        if (accountManager.existsAccount()) {
            // The cache read runs on the subscriber's thread when subscribed and may block on a
            // load. An absent entry gives an empty Maybe.
            Maybe.fromCallable { noteCache[listingId].orNull() }
        } else {
            Maybe.empty()
        }

    override fun getNotesBatch(listingIds: List<String>): Maybe<List<ListingNote>> =
        if (accountManager.existsAccount()) {
            // Listings without notes are dropped, and duplicate ids yield one entry, so the list
            // can be shorter than listingIds. An all-absent result becomes an empty Maybe, not an
            // empty list.
            Maybe.fromCallable { noteCache.getAll(listingIds).values.mapNotNull(Optional<ListingNote>::orNull) }
                .flatMap { notes -> if (notes.isEmpty()) Maybe.empty() else Maybe.just(notes) }
        } else {
            Maybe.empty()
        }

    override fun updateNote(listingId: String, text: String?, sourcePage: PageId): Completable =
        if (accountManager.existsAccount()) {
            // An emitted note counts as saved; completion without one counts as deleted. Errors
            // from the favourite call end in plain completion; a failed update fails.
            client.update(listingId, text)
                .doOnSuccess { note ->
                    appRateEventHandler.handle(PositiveScore.NotesAdd)
                    notesTracker.trackNoteAdd(sourcePage, listingId)
                    // The cache is written before the id is emitted, so a listener that re-reads
                    // the note gets the new value without a network call.
                    noteCache.put(listingId, Optional.of(note))
                    updatesSubject.onNext(listingId)
                }
                .doOnComplete {
                    notesTracker.trackNoteDelete(sourcePage, listingId)
                    // Caching absent makes the next getNote return empty without calling the API.
                    noteCache.put(listingId, Optional.absent())
                    updatesSubject.onNext(listingId)
                }
                .flatMap {
                    // make sure note added to favorites
                    favouritesRepository.addFavourite(
                        listingId, sourcePage, FromScreen("notes"), FavouriteEventDetails(
                            Method.AUTOMATIC, Placement.UNKNOWN, FavouriteAddEventTrigger.OTHER
                        )
                    ).onErrorComplete().toMaybe<ListingNote>()
                }
        } else {
            // Without an account, the Completable finishes at once and nothing is sent.
            Maybe.empty()
        }.ignoreElement()

    override fun updates(): Observable<String> = updatesSubject

}
