/*
 * A serializable map of ad targeting values; EMPTY is a shared instance with no entries.
 */
package com.welnezo.core.graphql

import kotlinx.serialization.Serializable

/** Targeting parameters for an ad request, by name. */
@Serializable
class AdTargeting(val underlying: Map<String, String>) {
    companion object {
        val EMPTY = AdTargeting(emptyMap())
    }
}
