/*
 * Each received exception is wrapped in an ExceptionCompletionNotifier and given, with the
 * optional handler, to runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class ExceptionCompletionRelay(private val handler: CompletionHandler?) :
    Function1<SendbirdException?, Unit> {
    override fun invoke(e: SendbirdException?) {
        runOnThreadOption(handler, ExceptionCompletionNotifier(e))
    }
}
