/*
 * Wraps a PushSoundHandler so that an Either result holding a string or an exception is passed,
 * with the handler, to runOnThreadOption as a PushSoundResultCallback.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushSoundHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class PushSoundResultLambda(
    val handler: PushSoundHandler
) : Function1<Either<String, SendbirdException>, Unit> {

    override fun invoke(p1: Either<String, SendbirdException>) {
        runOnThreadOption(
            handler,
            PushSoundResultCallback(p1)
        )
    }
}
