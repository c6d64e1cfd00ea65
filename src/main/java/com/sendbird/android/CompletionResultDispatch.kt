/*
 * Adapts a CompletionHandler into a one-argument callback: the invoked value, null or an
 * exception, becomes a CompletionErrorDispatch handed with the handler to runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class CompletionResultDispatch(
    private val handler: CompletionHandler
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val handler = this.handler
        runOnThreadOption(
            handler,
            CompletionErrorDispatch(p1 as SendbirdException?)
        )
    }
}
