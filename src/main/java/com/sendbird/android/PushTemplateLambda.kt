/*
 * Takes an Either result and, through runOnThreadOption, calls the PushTemplateHandler's onResult
 * with its left side cast to String and its right side cast to SendbirdException.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTemplateHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class PushTemplateLambda(
    val handler: PushTemplateHandler
) : Function1<Either<*, *>, Unit> {

    override fun invoke(p1: Either<*, *>) {
        runOnThreadOption(handler) { handler ->
            handler.onResult(p1.left as String?, p1.right as SendbirdException?)
        }
    }
}
