/*
 * Defines the serializable request parameters and response bodies for reading one note, updating
 * one, and reading notes for several listings at once.
 */
package com.welnezo.notes.network

import com.welnezo.core.serializers.Serializers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/** Query params and result types for the notes backend requests. */
object ApiTypes {
    @Serializable
    data class GetQueryParams(val customerId: String, val listingId: String)

    @Serializable
    data class UpdateQueryParams(val customerId: String, val listingId: String, val text: String?)

    @Serializable
    data class BatchQueryParams(val customerId: String, val listingIds: List<String>)

    /**
     * lastUpdateTime is converted by the shared DateSerializer rather than a built-in serializer.
     */
    @Serializable
    data class Note(
        val text: String,
        @Serializable(with = Serializers.DateSerializer::class)
        val lastUpdateTime: Date
    )

    /**
     * A missing getNote field decodes to a null note.
     */
    @Serializable
    data class GetResult(@SerialName("getNote") val note: Note? = null)

    @Serializable
    data class KeyedNote(
        val listingId: String,
        val note: Note? = null
    )

    /**
     * notes has no default, so decoding requires the getBatchNotes field.
     */
    @Serializable
    data class BatchResult(@SerialName("getBatchNotes") val notes: List<KeyedNote>)

    @Serializable
    data class UpdateResult(@SerialName("updateNote") val note: Note? = null)
}
