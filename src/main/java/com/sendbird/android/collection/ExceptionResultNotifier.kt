/*
 * Wraps one exception in a SendbirdException and delivers it to the handler type the selector
 * picks: 0 means a CompletionHandler, and any other value means a RemoveFailedMessagesHandler.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler

class ExceptionResultNotifier(val exception: Exception, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                // If the argument does not match the selector's handler type, this cast throws
                // ClassCastException.
                p1 as CompletionHandler
                p1.onResult(SendbirdException(exception))
            }
            else -> {
                kotlin.run {
                    p1 as RemoveFailedMessagesHandler
                    // No result list is reported here, only the error.
                    p1.onResult(null, SendbirdException(exception))
                }
            }
        }
    }
}
