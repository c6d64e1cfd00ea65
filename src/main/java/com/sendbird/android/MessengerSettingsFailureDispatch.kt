/*
 * Reports a failed response to a MessengerSettingsHandler as a null result plus the failure's
 * exception; the response must be a Response.Failure.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.handler.MessengerSettingsHandler

internal class MessengerSettingsFailureDispatch(
    private val response: Response<*>
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val handler = p1 as MessengerSettingsHandler
        handler.onResult(null, (response as Response.Failure).e)
    }
}
