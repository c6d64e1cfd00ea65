/*
 * Finishes a scheduled file message update once the upload step has produced a result. On success,
 * it builds an UpdateScheduledFileMessageRequest from the uploaded file's URL, auth flag, size and
 * thumbnails plus the caller's params. The manager sends that request with the same handler. On
 * failure, the handler gets a null message and the exception.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.internal.network.commands.api.message.UpdateScheduledFileMessageRequest
import com.sendbird.android.params.ScheduledFileMessageUpdateParams

internal class ScheduledFileMessageUpdateLambda(
    private val channel: GroupChannel,
    private val messageId: Long,
    private val updateParams: ScheduledFileMessageUpdateParams,
    private val manager: MessageManagerImpl,
    private val handler: FileMessageHandler?,
) : Function1<Any, Unit> {
    override fun invoke(rawResult: Any) {
        @Suppress("UNCHECKED_CAST")
        when (val result = rawResult as Either<UploadableFileUrlInfo, SendbirdException>) {
            is Either.Left<UploadableFileUrlInfo, *> -> {
                with(result.value) {
                    // Arguments follow the constructor's order: channel URL and message id, then
                    // the upload fields read from result.value through with, then updateParams.
                    val request = UpdateScheduledFileMessageRequest(
                        channel.url, messageId, fileUrl, requireAuth, fileSize, thumbnails, updateParams
                    )
                    manager.sendUpdateScheduledFileMessageRequest(channel, request, handler)
                }
            }

            is Either.Right<*, SendbirdException> -> handler?.onResult(null, result.value)
        }
    }
}
