/*
 * Implements many unrelated one-argument functions in one class, with the byte kind fixed at
 * construction choosing the branch that invoke runs. Each branch casts its argument to the type it
 * expects, so an argument of the wrong type throws ClassCastException. Some branches change a
 * builder or semantics receiver and return Unit, while others return a derived value. Kinds 12 and
 * 13 build nested JSON by creating further instances of this class as builder lambdas.
 */
package com.welnezo.widgets.homefeedteaser.v2.ui

import android.util.Log
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.datastore.core.CorruptionException
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.CountryItem
import com.welnezo.listings.types.VehicleInsertionItem
import com.welnezo.widgets.homefeedteaser.v2.TeaserData
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import java.nio.file.Path
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.putJsonObject

/**
 * Several single-argument lambdas sharing one class; [kind] selects which one runs.
 */
public class MultiLambda(public val kind: Byte) : (Any?) -> Any? {

    /**
     * The reference argument is not stored; it only selects kind 19, the type-projection renderer.
     */
    public constructor(reference: TypeReference) : this(19)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        // Kinds 0 through 28 have their own branches, and any other kind falls to the last branch,
        // which expects a Char.
        return when (kind.toInt()) {
            0 -> {
                // The cast is the only effect: it throws for a non-String, and otherwise the
                // branch returns Unit.
                o as String
                Unit
            }
            1 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            2 -> (o as TeaserData).teaserType
            3 -> {
                o as String
                Unit
            }
            // True for every country except EUROPE, which lets it serve as a filter predicate.
            4 -> (o as CountryItem).countryEnum != CountryEnum.EUROPE
            5 -> (o as CountryItem).label
            6 -> {
                o as Throwable?
                Unit
            }
            7 -> {
                o as VehicleInsertionItem
                Unit
            }
            8 -> {
                // Logs the corruption as a warning and returns the serializer's default value in
                // place of the unreadable data.
                val e = o as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", e)
                SessionConfigsSerializer.defaultValue
            }
            9 -> com.okta.devices.api.a(o as Byte)
            // Formats a byte as two lowercase hex digits: 10 gives 0a, and -1 gives ff because the
            // formatter treats a negative Byte as unsigned.
            10 -> String.format("%02x", o as Byte)
            11 -> {
                (o as JsonBuilder).isLenient = true
                Unit
            }
            12 -> {
                (o as JsonObjectBuilder).putJsonObject("push", MultiLambda(13) as JsonObjectBuilder.() -> Unit)
                Unit
            }
            13 -> {
                (o as JsonObjectBuilder).putJsonObject("keys", MultiLambda(14) as JsonObjectBuilder.() -> Unit)
                Unit
            }
            14 -> {
                (o as JsonObjectBuilder).put("userVerification", JsonNull)
                Unit
            }
            15 -> com.okta.devices.storage.a(o as Byte)
            16 -> {
                val builder = o as JsonBuilder
                // These settings write default values, skip unknown keys, replace invalid input
                // values with defaults and leave nulls out when encoding.
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                builder.coerceInputValues = true
                builder.explicitNulls = false
                Unit
            }
            // Wraps the path's string form in double quotes; a null path gives "null" with the
            // quotes.
            17 -> "\"" + (o as Path?) + "\""
            18 -> "\"" + (o as Path?) + "\""
            19 -> {
                // Renders a type argument: "*" for a star projection, else the type with its variance prefix.
                val projection = o as KTypeProjection
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val reference = if (type is TypeReference) type else null
                    // TypeReference types use their own rendering, and every other type falls back
                    // to toString.
                    val s = if (reference != null) reference.a(true) else projection.type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> s
                        // For example, an IN projection whose rendered type is T gives "in T".
                        KVariance.IN -> "in $s"
                        KVariance.OUT -> "out $s"
                    }
                }
            }
            20 -> (o as Sequence<*>).iterator()
            21 -> (o as Iterable<*>).iterator()
            // Identity: returns its argument unchanged.
            22 -> o
            23 -> (o as IndexedValue<*>).value
            // Returns true only when the argument is null.
            24 -> o == null
            25 -> o as String
            26 -> (o as CharSequence).toString()
            27 -> (o as CharSequence).toString()
            28 -> (o as CharSequence).toString()
            else -> (o as Char) == '-'
        }
    }
}
