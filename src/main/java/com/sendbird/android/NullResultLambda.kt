/*
 * Calls a CompletionHandler's onResult with null, and one shared stateless instance serves every
 * caller.
 */
package com.sendbird.android

import com.sendbird.android.handler.CompletionHandler

class NullResultLambda : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        (p1 as CompletionHandler).onResult(null)
    }

    companion object {

        val instance: Function1<Any?, Unit> = NullResultLambda()
    }
}
