/*
 * Each exception it receives is wrapped in an ExceptionCompletionCallback and passed, with the
 * optional CompletionHandler, to runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class ExceptionCompletionDispatcher(private val handler: CompletionHandler?) :
    Function1<SendbirdException?, Unit> {
    override fun invoke(e: SendbirdException?) {
        runOnThreadOption(handler, ExceptionCompletionCallback(e))
    }
}
