/*
 * Fetches listing notes over GraphQL and maps them to ListingNote domain objects, exposing a
 * single get, a chunked batch get and an update as RxJava Maybes. Each call builds a query with
 * the query builder, sends it through the service, and turns a Data response into its payload;
 * both Error and Partial responses become a GraphQlException. The payload is then converted, and
 * the Maybe completes empty when no note with non-blank text remains. Failures in get, update and
 * the merged batch stream go to the throwable reporter before propagating.
 */
package com.welnezo.notes.network

import com.welnezo.artemis.runtime.models.GraphQlResponse
import com.welnezo.core.graphql.GraphQlException
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.notes.ListingNote
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DefaultNotesClient @Inject constructor(
    private val service: NotesService,
    private val queryBuilder: NotesQueryBuilder,
    private val throwableReporter: ThrowableReporter,
) : NotesApiClient {

    /**
     * Converts [ApiTypes.Note] to domain model.
     * Returns null if the note is missing or its text is blank.
     */
    private fun ApiTypes.Note?.toListingNote(listingId: String): ListingNote? =
        this?.let { note ->
            val (rawText, date) = note
            // Only the text decides whether a note survives; the date is passed through unchecked,
            // and text of only spaces is treated as no note.
            val text = rawText?.takeIf { it.isNotBlank() }
            text?.let { ListingNote(listingId, it, date) }
        }

    /**
     * Maps BatchResult to list of ListingNote domain models.
     *
     * Empty notes are filtered out at the domain model conversion boundary.
     */
    private fun ApiTypes.BatchResult.toListingNotes(): List<ListingNote> =
        notes.mapNotNull { item ->
            item.note.toListingNote(item.listingId)
        }

    /**
     * The reporter sits before the conversion, so it sees only request and GraphQL errors. A
     * missing or blank note completes empty rather than erroring.
     */
    override fun get(listingId: String): Maybe<ListingNote> =
        queryBuilder
            .buildGetQuery(listingId)
            .flatMap(service::getNote)
            .flatMap { response ->
                when (response) {
                    is GraphQlResponse.Data -> Single.just(response.data)
                    is GraphQlResponse.Error -> Single.error(GraphQlException(response.errors))
                    is GraphQlResponse.Partial -> Single.error(GraphQlException(response.errors))
                }
            }
            .doOnError { throwableReporter.report(it) }
            .flatMapMaybe { result ->
                result.note.toListingNote(listingId)?.let { Maybe.just(it) } ?: Maybe.empty()
            }

    override fun getBatch(listingIds: List<String>): Maybe<List<ListingNote>> {
        // Fetch in chunks of 25 ids; each chunk is subscribed on the io scheduler so the
        // requests run in parallel, and the results are merged afterwards.
        val scheduler = Schedulers.io()
        // For 60 ids this gives chunks of 25, 25 and 10, so three requests; an empty id list makes
        // no requests at all.
        val chunkMaybes =
            listingIds
                .chunked(25)
                .map { chunk -> fetchBatchNotes(chunk).subscribeOn(scheduler) }

        // Merge emits chunk results in completion order, so distinctBy keeps whichever duplicate
        // arrived first. Chunks that complete empty add nothing, and if all are empty, reduce
        // completes empty. One failing chunk fails the whole merge.
        return Maybe.merge(chunkMaybes)
            .reduce { accumulated, next -> accumulated + next }
            .map { notes ->
                // Deduplicate by listingId
                notes.distinctBy { it.listingId }
            }.flatMap { notes ->
                if (notes.isEmpty()) Maybe.empty() else Maybe.just(notes)
            }
            .doOnError { throwableReporter.report(it) }
    }

    /**
     * Errors are not reported here; getBatch reports them once on the merged stream. A chunk whose
     * notes all lack usable text completes empty.
     */
    private fun fetchBatchNotes(listingIds: List<String>): Maybe<List<ListingNote>> =
        queryBuilder
            .buildBatchQuery(listingIds)
            .flatMap(service::getNotesBatch)
            .flatMap { response ->
                when (response) {
                    is GraphQlResponse.Data -> Single.just(response.data)
                    is GraphQlResponse.Error -> Single.error(GraphQlException(response.errors))
                    is GraphQlResponse.Partial -> Single.error(GraphQlException(response.errors))
                }
            }
            .flatMapMaybe { result ->
                result.toListingNotes()
                    .let { if (it.isEmpty()) Maybe.empty() else Maybe.just(it) }
            }

    /**
     * A null text is handed to the query builder as is. The response note is converted as in get,
     * so a missing or blank note completes empty.
     */
    override fun update(listingId: String, text: String?): Maybe<ListingNote> =
        queryBuilder
            .buildUpdateQuery(listingId, text)
            .flatMap(service::updateNote)
            .flatMap { response ->
                when (response) {
                    is GraphQlResponse.Data -> Single.just(response.data)
                    is GraphQlResponse.Error -> Single.error(GraphQlException(response.errors))
                    is GraphQlResponse.Partial -> Single.error(GraphQlException(response.errors))
                }
            }
            .doOnError { throwableReporter.report(it) }
            .flatMapMaybe { result ->
                result.note.toListingNote(listingId)?.let { Maybe.just(it) } ?: Maybe.empty()
            }
}
