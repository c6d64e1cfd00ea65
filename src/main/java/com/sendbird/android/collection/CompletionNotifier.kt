/*
 * Completes a CompletionHandler by reporting success with a null error.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.CompletionHandler

object CompletionNotifier : Function1<CompletionHandler, Unit> {
    override fun invoke(p1: CompletionHandler) {
        p1.onResult(null)
    }
}
