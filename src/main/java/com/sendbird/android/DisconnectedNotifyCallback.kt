/*
 * Calls onDisconnected on the given handler; DisconnectCallbackTask dispatches it for kind 0.
 */
package com.sendbird.android

import com.sendbird.android.handler.DisconnectHandler

internal object DisconnectedNotifyCallback : (DisconnectHandler) -> Unit {
    override fun invoke(p1: DisconnectHandler) {
        p1.onDisconnected()
    }
}
