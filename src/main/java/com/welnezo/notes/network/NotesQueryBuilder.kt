/*
 * Builds GraphQL requests for the notes operations, each wrapped in a Single so that the signed-in
 * customer's id is read only when the Single is subscribed.
 */
package com.welnezo.notes.network

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.usermanagement.authentication.UserAccountManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * Builds the notes requests for the signed-in customer.
 */
class NotesQueryBuilder @Inject constructor(private val accountManager: UserAccountManager) {

    fun buildGetQuery(listingId: String) = request("getNote") { ApiTypes.GetQueryParams(it, listingId) }

    fun buildBatchQuery(listingIds: List<String>) = request("getBatchNotes") { ApiTypes.BatchQueryParams(it, listingIds) }

    fun buildUpdateQuery(listingId: String, text: String?) =
        request("updateNote") { ApiTypes.UpdateQueryParams(it, listingId, text) }

    /**
     * The customer id is read inside fromCallable, so a missing id fails the Single with an
     * exception on subscription rather than at build time.
     */
    private fun <V> request(operation: String, variables: (customerId: String) -> V): Single<GraphQlRequest<V>> =
        Single.fromCallable { GraphQlRequest(operation, variables(accountManager.customerId!!)) }
}
