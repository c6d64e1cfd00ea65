package com.welnezo.core.network.infrastructure

import com.welnezo.core.network.infrastructure.exceptions.GenericParserException
import org.json.JSONObject

/**
 * Base of the JSON response parsers.
 */
abstract class BaseParser {
    /** The response itself, unless it carries an "error". */
    @Throws(GenericParserException::class)
    protected fun checkResponse(json: JSONObject): JSONObject =
        if (json.has("error")) throw GenericParserException(json.optString("error")) else json
}
