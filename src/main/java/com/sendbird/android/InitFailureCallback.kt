/*
 * Wraps a throwable in a SendbirdException and reports it through onInitFailed. The kind byte
 * picks the error code: 800701 for kind 0 and 800700 for any other value.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler

internal class InitFailureCallback(
    private val error: Throwable,
    private val kind: Byte
) : (InitResultHandler) -> Unit {
    override fun invoke(handler: InitResultHandler) {
        when (kind.toInt()) {
            0 -> {
                handler.onInitFailed(
                    SendbirdException(
                        error,
                        800701
                    )
                )
            }
            else -> {
                // Every kind other than 0 ends here with code 800700.
                handler.onInitFailed(
                    SendbirdException(
                        error,
                        800700
                    )
                )
            }
        }
    }
}
