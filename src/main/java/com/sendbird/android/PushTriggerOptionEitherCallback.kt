/*
 * Splits an Either result for the push trigger option. A Left holds the option as a String, which
 * is parsed with PushTriggerOption.from, and a Right holds the error. Either outcome is dispatched
 * to the captured handler through runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.handler.PushTriggerOptionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class PushTriggerOptionEitherCallback(
    private val handler: PushTriggerOptionHandler
) : (Either<*, *>) -> Unit {
    override fun invoke(p1: Either<*, *>) {
        when (p1) {
            is Either.Left -> {
                val triggerOption = SendbirdChat.PushTriggerOption.from(p1.value as String)
                runOnThreadOption(handler, PushTriggerOptionResultCallback(triggerOption))
            }

            is Either.Right -> runOnThreadOption(handler, PushTriggerOptionErrorCallback(p1))
        }
    }
}
