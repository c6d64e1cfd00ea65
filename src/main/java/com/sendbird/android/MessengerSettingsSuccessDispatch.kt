/*
 * Gives a MessengerSettingsHandler the successful response's JsonObject serialized to a JSON
 * string with a null error; the response must be a Response.Success holding a JsonObject.
 */
package com.sendbird.android

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.handler.MessengerSettingsHandler

internal class MessengerSettingsSuccessDispatch(
    private val response: Response<*>
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val handler = p1 as MessengerSettingsHandler
        handler.onResult(((response as Response.Success<*>).value as JsonObject).toString(), null)
    }
}
