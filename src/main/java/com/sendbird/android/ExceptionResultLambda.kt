/*
 * Adapts an exception-only callback for a CompletionHandler. invoke receives a SendbirdException
 * or null, wraps it in a task chosen by the kind code, and passes that task with the stored
 * handler to runOnThreadOption. Codes 0 to 17 build an ErrorResultLambda, while 18 and any other
 * code build an ErrorCallbackTask. The argument must be a SendbirdException or null, or the cast
 * throws.
 */
package com.sendbird.android

import com.sendbird.android.channel.ErrorCallbackTask
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class ExceptionResultLambda(
    val handler: CompletionHandler,
    val kind: Byte
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Every ErrorResultLambda code used here (0, 3 to 6, 11 to 16, 18 to 24) falls in that
        // class's CompletionHandler group, so each of these branches ends in
        // handler.onResult(error). For example, kind 1 becomes code 3, which then calls onResult
        // on the stored handler.
        when (kind.toInt()) {
            0 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 0))
            1 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 3))
            2 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 4))
            3 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 5))
            4 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 6))
            5 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 11))
            6 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 12))
            7 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 13))
            8 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 14))
            9 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 15))
            10 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 16))
            11 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 18))
            12 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 19))
            13 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 20))
            14 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 21))
            15 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 22))
            16 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 23))
            17 -> runOnThreadOption(handler, ErrorResultLambda(p1 as SendbirdException?, 24))
            // Kind 18 gives ErrorCallbackTask code 20, and every other unlisted kind gives code
            // 21.
            18 -> {
                runOnThreadOption(
                    handler,
                    ErrorCallbackTask(
                        p1 as SendbirdException?,
                        20
                    )
                )
            }
            else -> {
                runOnThreadOption(
                    handler,
                    ErrorCallbackTask(
                        p1 as SendbirdException?,
                        21
                    )
                )
            }
        }
    }
}
