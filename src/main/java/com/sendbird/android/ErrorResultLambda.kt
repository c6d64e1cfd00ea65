/*
 * Turns one error into a call on whichever handler type the kind code selects: an instance holds
 * the error and the code, and invoke takes the handler as its argument and casts it to that type.
 * If the argument is not of that type, the cast throws.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.handler.SessionHandler

class ErrorResultLambda(
    val error: SendbirdException?,
    val kind: Byte
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Any code not listed, such as 29 or a negative one, reaches the muted-info branch, which
        // passes false, null and -1 for every value other than the error.
        when (kind.toInt()) {
            0, 1, 2, 3, 4, 5, 6, 10, 11, 12, 13, 14, 15, 16,
            18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                p1 as CompletionHandler
                p1.onResult(error)
            }
            7 -> {
                p1 as ReportCategoryInfoListHandler
                p1.onResult(null, error)
            }
            8, 9 -> {
                p1 as InitResultHandler
                p1.onInitFailed(error)
            }
            17 -> {
                p1 as SessionHandler
                p1.onSessionError(error)
            }
            else -> {
                p1 as MyMutedInfoHandler
                p1.onResult(false, null, -1L, -1L, -1L, error)
            }
        }
    }
}
