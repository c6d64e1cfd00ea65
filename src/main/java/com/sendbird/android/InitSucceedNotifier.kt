/*
 * Tells an InitResultHandler, received as Any?, that initialization succeeded by calling
 * onInitSucceed.
 */
package com.sendbird.android

import com.sendbird.android.handler.InitResultHandler

object InitSucceedNotifier : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as InitResultHandler).onInitSucceed()
    }
}
