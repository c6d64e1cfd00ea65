/*
 * Reports successful initialization to the given handler and holds no state.
 */
package com.sendbird.android

import com.sendbird.android.handler.InitResultHandler

internal object InitSucceedCallback : (InitResultHandler) -> Unit {
    override fun invoke(handler: InitResultHandler) {
        handler.onInitSucceed()
    }
}
