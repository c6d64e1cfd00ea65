/*
 * Passes both sides of the stored Either, via either.left and either.right, to a PushSoundHandler
 * received as Any?, in sound-then-error order.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushSoundHandler

class PushSoundResultCallback(val either: Either<String, SendbirdException>) : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as PushSoundHandler).onResult(
            either.left,
            either.right,
        )
    }
}
