package com.welnezo.artemis.runtime.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/**
 * A GraphQL response: its data, its errors, or data with errors.
 */
@Serializable(with = GraphQlResponseSerializer::class)
sealed class GraphQlResponse<out T> {
    data class Data<T>(val data: T) : GraphQlResponse<T>()
    data class Error(val errors: List<GraphQlError>) : GraphQlResponse<Nothing>()
    data class Partial<T>(val data: T, val errors: List<GraphQlError>) : GraphQlResponse<T>()
}

/** One error of a GraphQL response. */
@Serializable
data class GraphQlError(val message: String)

/** Reads `{"data": ..., "errors": [...]}`; responses are only read. */
class GraphQlResponseSerializer<T>(private val dataSerializer: KSerializer<T>) : KSerializer<GraphQlResponse<T>> {
    override val descriptor = buildClassSerialDescriptor("GraphQlResponse")

    override fun deserialize(decoder: Decoder): GraphQlResponse<T> {
        val json = (decoder as JsonDecoder).json
        val response = decoder.decodeJsonElement().jsonObject
        val errors = response["errors"]?.let { json.decodeFromJsonElement(ListSerializer(GraphQlError.serializer()), it) }.orEmpty()
        val data = response["data"]?.takeIf { it != JsonNull }?.let { json.decodeFromJsonElement(dataSerializer, it) }
        return when {
            data == null -> GraphQlResponse.Error(errors)
            errors.isEmpty() -> GraphQlResponse.Data(data)
            else -> GraphQlResponse.Partial(data, errors)
        }
    }

    override fun serialize(encoder: Encoder, value: GraphQlResponse<T>) = throw SerializationException("GraphQL responses are only read")
}
