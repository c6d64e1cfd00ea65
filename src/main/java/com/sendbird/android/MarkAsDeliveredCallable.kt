/*
 * Sends a mark-as-delivered request for one group channel, with the given timestamp and user ID,
 * through the auth request queue, and hands the queue's response to a callback built from the
 * handler, the chat main object and the channel URL.
 */
package com.sendbird.android

import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.network.commands.api.channel.group.MarkAsDeliveredGroupChannelRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import java.util.concurrent.Callable

class MarkAsDeliveredCallable(
    val handler: CompletionHandler?,
    val channelUrl: String,
    val timestamp: Long,
    val userId: String?,
) : Callable<Unit> {
    override fun call() {
        val sendbirdChat = SendbirdChat
        // If reading sendbirdChatMain throws, the error is logged, a non-null handler is passed
        // UninitializedResultLambda.instance through runOnThreadOption, and no request is sent.
        val sendbirdChatMain = try {
            sendbirdChat.sendbirdChatMain
        } catch (e: Exception) {
            Logger.dev(e)
            if (handler != null) {
                runOnThreadOption(handler, UninitializedResultLambda.instance)
            }
            return
        }
        val responseCallback = androidx.camera.core.processing.e(handler, sendbirdChatMain, channelUrl, 24)
        // The second parameter of send is left at its default value.
        sendbirdChat.authMain.requestQueue.send(
            MarkAsDeliveredGroupChannelRequest(
                channelUrl,
                timestamp,
                userId
            )
        ) { response -> responseCallback.invoke(response) }
    }
}
