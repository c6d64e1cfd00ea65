/*
 * Namespace holding the contract for turning one JSONObject into a typed result.
 */
package com.welnezo.core.network.infrastructure

import org.json.JSONObject

/** Handles parsed JSON responses. */
object ParsedJsonResultHandler {
    /** Reads a [T] from a JSON response. */
    interface JSONParser<T> {
        fun parse(inJson: JSONObject): T
    }
}
