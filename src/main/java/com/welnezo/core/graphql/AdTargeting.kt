package com.welnezo.core.graphql

/** Targeting parameters for an ad request, by name. */
class AdTargeting(val underlying: Map<String, String>) {
    companion object {
        val EMPTY = AdTargeting(emptyMap())
    }
}
