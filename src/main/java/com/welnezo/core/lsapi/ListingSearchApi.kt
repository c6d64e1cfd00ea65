/*
 * Posts GraphQL operations to the listing-search endpoint over OkHttp and decodes the answers.
 * executeInternal encodes the request, sends it as a blocking call on the IO dispatcher and keeps
 * the raw body. Response.unwrapInternal later decodes that body and returns its data; an answer
 * with only errors becomes a GraphQlException. Both steps share one lenient Json instance.
 */
package com.welnezo.core.lsapi

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.artemis.runtime.models.GraphQlResponse
import com.welnezo.core.graphql.GraphQlException
import com.welnezo.core.graphql.PartialResponseStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The listing-search GraphQL endpoint (`listing-search/graphql` of the app's backend).
 */
class ListingSearchApi(private val client: OkHttpClient, private val baseUrl: String) {

    /** Posts the operation [operationName] with [variables]; [cached] is not used by this endpoint. */
    suspend fun <V> executeInternal(
        operationName: String,
        variables: V,
        cached: Boolean,
        headers: Map<String, String>,
        serializer: KSerializer<GraphQlRequest<V>>,
    ): Response = withContext(Dispatchers.IO) {
        val body = json.encodeToString(serializer, GraphQlRequest(operationName, variables)).toRequestBody("application/json".toMediaType())
        // The path is appended without a separator, so baseUrl must end with a slash.
        val request = Request.Builder().url(baseUrl + "listing-search/graphql").post(body)
        // header replaces any earlier value with the same name.
        headers.forEach { (name, value) -> request.header(name, value) }
        // use closes the response once the body has been read in full.
        client.newCall(request.build()).execute().use { Response(it.body!!.string()) }
    }

    /** The raw answer of an operation. */
    class Response(private val body: String) {
        /** Its data; a partial answer's errors are ignored, an answer without data throws. */
        fun <T> unwrapInternal(serializer: KSerializer<GraphQlResponse<T>>, strategy: PartialResponseStrategy): T =
            when (val response = json.decodeFromString(serializer, body)) {
                is GraphQlResponse.Data -> response.data
                is GraphQlResponse.Partial -> response.data
                is GraphQlResponse.Error -> throw GraphQlException(response.errors)
            }
    }

    private companion object {
        /**
         * Unknown keys are skipped, so extra fields in answers do not break decoding.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
