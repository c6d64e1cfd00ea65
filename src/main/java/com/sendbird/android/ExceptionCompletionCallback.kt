/*
 * Holds a possibly null SendbirdException and hands it unchanged to whichever CompletionHandler
 * invokes it.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal class ExceptionCompletionCallback(private val exception: SendbirdException?) :
    Function1<CompletionHandler, Unit> {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(exception)
    }
}
