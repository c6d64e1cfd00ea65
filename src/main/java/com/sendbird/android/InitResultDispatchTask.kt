/*
 * Maps the kind byte to one init outcome. Kind 0 reports success, and kind 1 reports a
 * cancellation with code 800103 because init was repeated with different params. Any other value
 * logs a warning and reports an invalid-arguments error saying the App ID needs a valid value.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.internal.log.Logger

/**
 * Reports an init result to the handler captured at construction; the handler passed to [invoke] is not used.
 */
internal class InitResultDispatchTask(
    private val handler: InitResultHandler,
    private val kind: Byte
) : (InitResultHandler) -> Unit {
    override fun invoke(handler: InitResultHandler) {
        when (kind.toInt()) {
            // this.handler must be qualified because the invoke parameter shadows the field.
            0 -> this.handler.onInitSucceed()

            1 -> {
                val e = SendbirdException(
                    "SendbirdChatMain initialize canceled (initialized with different params).",
                    800103
                )
                this.handler.onInitFailed(e)
            }

            else -> {
                val e = SendbirdInvalidArgumentsException("App ID should contain a valid value.")
                Logger.w(e.message)
                this.handler.onInitFailed(e)
            }
        }
    }
}
