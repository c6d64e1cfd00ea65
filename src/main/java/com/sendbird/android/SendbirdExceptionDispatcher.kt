/*
 * Each received exception is wrapped in a CompletionErrorCallback2 and passed, with the optional
 * handler, to runOnThreadOption, as ExceptionCompletionDispatcher does.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class SendbirdExceptionDispatcher(private val handler: CompletionHandler?) :
    Function1<SendbirdException?, Unit> {
    override fun invoke(e: SendbirdException?) {
        runOnThreadOption(handler, CompletionErrorCallback2(e))
    }
}
