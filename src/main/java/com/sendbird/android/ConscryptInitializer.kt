/*
 * A no-argument function object whose only action is calling SendbirdChat.initConscrypt().
 */
package com.sendbird.android

object ConscryptInitializer : Function0<Unit> {
    override fun invoke() {
        SendbirdChat.initConscrypt()
    }
}
