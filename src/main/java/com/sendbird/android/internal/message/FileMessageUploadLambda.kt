/*
 * Continues a queued file message send after its file upload completes. On success, it stores the
 * upload URL info in the send data and builds the FILE command on the queue item. On failure, it
 * removes the item from the queue and reports the error through the manager. In both cases it then
 * triggers the ordered send for the channel.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.network.commands.ws.createFILE
import com.sendbird.android.message.FileMessage
import com.sendbird.android.params.FileMessageCreateParams

internal class FileMessageUploadLambda(
    private val message: FileMessage,
    private val sendData: FileMessageSendData,
    private val queueItem: FileMessageCommandQueue.Item,
    private val createParams: FileMessageCreateParams,
    private val manager: MessageManagerImpl,
    private val channel: BaseChannel,
    private val handler: FileMessageHandler?,
) : Function1<Any, Unit> {
    override fun invoke(rawResult: Any) {
        // rawResult must be an Either of upload URL info or SendbirdException; anything else
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        when (val result = rawResult as Either<UploadableFileUrlInfo, SendbirdException>) {
            is Either.Left<UploadableFileUrlInfo, *> -> {
                val uploadableFileUrlInfo = result.value
                Logger.dev("sendFileMessage: upload file succeeded [$" + message.requestId + "]. uploadableFileUrlInfo: " + uploadableFileUrlInfo)
                sendData.uploadableFileInfo.uploadableFileUrlInfo = uploadableFileUrlInfo
                // createFILE gets sendData only after its upload info has been filled in, so the
                // command is built from data that already holds the upload result.
                queueItem.command = createFILE(sendData, createParams)
            }

            is Either.Right<*, SendbirdException> -> {
                val error = result.value
                Logger.dev("sendFileMessage: upload file failed [" + message.requestId + "]. error: " + error)
                // The item is removed before the failure is reported and before the ordered send
                // below, so that send no longer includes the failed message.
                manager.fileMessageCommandQueue.remove(channel, queueItem)
                manager.notifyFileMessageFailed(channel, message, error, handler)
            }
        }
        // Sending continues in queue order whether or not the upload succeeded.
        manager.fileMessageCommandQueue.sendFileMessageWithOrder(channel)
    }
}
