/*
 * Holds kotlinx.serialization support for java.util.Date as a single string.
 */
package com.welnezo.core.serializers

import java.time.Instant
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializers of types kotlinx.serialization has none for. */
object Serializers {
    /** A date as an ISO-8601 instant, e.g. "2024-07-01T10:15:30Z". */
    object DateSerializer : KSerializer<Date> {
        /**
         * A string primitive, so formats write a bare string rather than an object.
         */
        override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)
        /**
         * Text that is not an ISO instant throws DateTimeParseException.
         */
        override fun deserialize(decoder: Decoder): Date = Date.from(Instant.parse(decoder.decodeString()))
        /**
         * Instant.toString keeps fractional seconds, so millisecond precision survives the round
         * trip.
         */
        override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(value.toInstant().toString())
    }
}
