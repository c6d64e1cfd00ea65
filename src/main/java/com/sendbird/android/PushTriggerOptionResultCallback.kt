/*
 * Passes a parsed trigger option with a null error to the handler's onResult.
 */
package com.sendbird.android

import com.sendbird.android.handler.PushTriggerOptionHandler

internal class PushTriggerOptionResultCallback(
    private val option: SendbirdChat.PushTriggerOption
) : (PushTriggerOptionHandler) -> Unit {
    override fun invoke(p1: PushTriggerOptionHandler) {
        p1.onResult(option, null)
    }
}
