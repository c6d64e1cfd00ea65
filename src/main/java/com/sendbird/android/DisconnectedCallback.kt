/*
 * Calls onDisconnected on the given handler and holds no state.
 */
package com.sendbird.android

import com.sendbird.android.handler.DisconnectHandler

internal object DisconnectedCallback : (DisconnectHandler) -> Unit {
    override fun invoke(p1: DisconnectHandler) {
        p1.onDisconnected()
    }
}
