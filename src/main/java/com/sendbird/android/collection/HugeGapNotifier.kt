/*
 * Function object that tells a message collection handler that a huge gap was detected.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.BaseMessageCollectionHandler

object HugeGapNotifier : Function1<BaseMessageCollectionHandler, Unit> {
    override fun invoke(p1: BaseMessageCollectionHandler) {
        p1.onHugeGapDetected()
    }
}
