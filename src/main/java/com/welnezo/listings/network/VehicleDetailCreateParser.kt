/*
 * Reads the server's reply to a vehicle creation and returns the new vehicle's id as a string.
 */
package com.welnezo.listings.network

import com.welnezo.core.network.infrastructure.BaseParser
import com.welnezo.core.network.infrastructure.ParsedJsonResultHandler
import com.welnezo.core.network.infrastructure.exceptions.GenericParserException
import org.json.JSONException
import org.json.JSONObject

class VehicleDetailCreateParser : BaseParser(), ParsedJsonResultHandler.JSONParser<String> {

    @Throws(JSONException::class, GenericParserException::class)
    override fun parse(inJson: JSONObject): String {
        val root = checkResponse(inJson)
        val vehicle = root.optJSONObject("vehicle")
        // A missing "vehicle" object gives an empty string, but a vehicle object without
        // "vehicle_id" makes getString throw JSONException.
        return vehicle?.getString("vehicle_id") ?: ""
    }
}
