/*
 * Notifies a disconnect handler that may be null. Kind 0 dispatches through runOnThreadOption with
 * DisconnectedNotifyCallback; any other kind calls onDisconnected directly on the invoking thread.
 */
package com.sendbird.android

import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class DisconnectCallbackTask(
    private val handler: DisconnectHandler?,
    private val kind: Byte
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> runOnThreadOption(handler, DisconnectedNotifyCallback)
            else -> handler?.onDisconnected()
        }
    }
}
