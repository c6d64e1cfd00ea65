/*
 * Reports a bad id or timestamp to an emoji-category or feed change-logs handler, or acts as a
 * message filter, depending on type. For types 0 and 1 it builds a
 * SendbirdInvalidArgumentsException that names id0, logs it as a warning, passes it with empty
 * results and returns Unit.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.EmojiCategoryHandler
import com.sendbird.android.handler.FeedChannelChangeLogsHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.message.BaseMessage

internal class InvalidArgumentCallback(private val id0: Long, private val type: Byte) :
    Function1<Any, Any?> {
    // types 0 and 1 report id0 as an invalid argument; any other type tests a message against it
    override fun invoke(handler: Any): Any? {
        when (type.toInt()) {
            0 -> {
                // The warning is logged before the handler runs, so it is written even if the
                // handler throws.
                SendbirdInvalidArgumentsException("emojiCategoryId[$id0] is not a valid value.").also {
                    Logger.w(it.message)
                }.let { (handler as EmojiCategoryHandler).onResult(null, it) }
                return Unit
            }

            1 -> {
                SendbirdInvalidArgumentsException("ts[$id0] is not a valid value.").also {
                    Logger.w(it.message)
                }.let { (handler as FeedChannelChangeLogsHandler).onResult(null, null, false, null, it) }
                return Unit
            }

            else -> return (handler as BaseMessage).createdAt < id0
        }
    }
}
