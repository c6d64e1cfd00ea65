/*
 * Posts GraphQL requests to the notes endpoint over OkHttp and decodes the responses with
 * kotlinx.serialization. Each public call pairs its request-variables serializer with its result
 * serializer, and all work is deferred to a Single.
 */
package com.welnezo.notes.network

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.artemis.runtime.models.GraphQlResponse
import io.reactivex.Single
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The notes GraphQL endpoint (`notes/graphql` of the app's backend).
 */
class NotesService(private val client: OkHttpClient, private val baseUrl: String) {
    /**
     * Unknown keys in responses are ignored, so extra server fields do not break decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun getNote(request: GraphQlRequest<ApiTypes.GetQueryParams>) =
        post(request, ApiTypes.GetQueryParams.serializer(), ApiTypes.GetResult.serializer())

    fun getNotesBatch(request: GraphQlRequest<ApiTypes.BatchQueryParams>) =
        post(request, ApiTypes.BatchQueryParams.serializer(), ApiTypes.BatchResult.serializer())

    fun updateNote(request: GraphQlRequest<ApiTypes.UpdateQueryParams>) =
        post(request, ApiTypes.UpdateQueryParams.serializer(), ApiTypes.UpdateResult.serializer())

    private fun <V, R> post(request: GraphQlRequest<V>, variables: KSerializer<V>, result: KSerializer<R>): Single<GraphQlResponse<R>> =
        Single.fromCallable {
            val body = json.encodeToString(GraphQlRequest.serializer(variables), request).toRequestBody("application/json".toMediaType())
            // execute() blocks, so the call runs on whatever thread subscribes; use closes the
            // response. The URL is baseUrl followed by "notes/graphql" with no separator added, so
            // baseUrl must end in a slash.
            client.newCall(Request.Builder().url(baseUrl + "notes/graphql").post(body).build()).execute().use {
                // The body is decoded whatever the HTTP status; a null body throws through !!, and
                // any exception fails the Single.
                json.decodeFromString(GraphQlResponse.serializer(result), it.body!!.string())
            }
        }
}
