/*
 * Turns a REST response for a group channel into a FileMessage for an optional handler. On
 * success, MessageFactory builds the message from the JSON with the channel URL and the GROUP
 * type. On failure, the exception is passed on. Both mode branches run the same steps, so mode
 * does not change the outcome, and a null handler simply drops the result.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageFactory

internal class FileMessageResponseHandler(
    private val manager: MessageManagerImpl,
    private val channel: GroupChannel,
    private val handler: FileMessageHandler?,
    private val mode: Byte,
) : ResponseHandler<JsonObject> {
    override fun onResult(response: Response<JsonObject>) {
        when (mode.toInt()) {
            0 -> {
                when (response) {
                    is Response.Success<*> -> {
                        // The cast to FileMessage throws if the JSON describes a different kind of
                        // message; the handler is then not called.
                        val message = MessageFactory.createMessage(manager.context, manager.serviceLocator, response.value as JsonObject, channel.url, ChannelType.GROUP)
                        val fileMessage = message as FileMessage
                        handler?.onResult(fileMessage, null)
                    }

                    is Response.Failure -> {
                        // A failure reports a null message, so the handler gets either a message
                        // or an exception, not both.
                        handler?.onResult(null, response.e)
                    }
                }
            }
            else -> {
                when (response) {
                    is Response.Success<*> -> {
                        val message = MessageFactory.createMessage(manager.context, manager.serviceLocator, response.value as JsonObject, channel.url, ChannelType.GROUP)
                        val fileMessage = message as FileMessage
                        handler?.onResult(fileMessage, null)
                    }

                    is Response.Failure -> {
                        handler?.onResult(null, response.e)
                    }
                }
            }
        }
    }
}
