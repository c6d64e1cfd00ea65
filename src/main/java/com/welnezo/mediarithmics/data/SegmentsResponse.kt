/*
 * Deserializes a response whose data list holds segments, each reading its id from the JSON key
 * segment_id.
 */
package com.welnezo.mediarithmics.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentsResponse(
    val data: List<Segment>
) {
    @Serializable
    data class Segment(
        @SerialName("segment_id")
        val id: String
    )
}
