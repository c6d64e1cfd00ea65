/*
 * Sends one push acknowledgement request and reports the outcome to an optional completion handler
 * through runOnThreadOption. Without the SDK main instance, the handler gets the not-initialized
 * error and no request is sent. Any stored push data is read from user prefs and parsed with Gson
 * to supply the token. A Success response triggers the success notifier. A Failure response, or
 * any exception while building or awaiting the request, ends in one debug log and a
 * PushAckFailureCallback.
 */
package com.sendbird.android.push

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.pref.UserLifecyclePrefs
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.GsonHolder
import com.sendbird.android.internal.channel.PushAckFailureCallback
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.network.commands.api.channel.group.PushAckGroupChannelRequest
import com.sendbird.android.internal.stats.PushEventType
import com.sendbird.android.internal.utils.runOnThreadOption
import java.util.concurrent.Callable

class PushAckTask(
    private val handler: CompletionHandler?, // Nullable
    private val messageId: String?,
    private val eventType: PushEventType,
    private val pushTrackingId: String,
    private val channelUrl: String,
    private val userId: String,
    private val tokenSendTs: Long,
    private val receivedTs: Long
) : Callable<Unit> {
    override fun call() {
        // Any exception from reading sendbirdChatMain is treated as init not being finished.
        val main = try {
            SendbirdChat.sendbirdChatMain
        } catch (e: Exception) {
            Logger.w("SendbirdChat.init() is not finished. initCalled: ${SendbirdChat.initCalled}")
            handler?.runOnThreadOption(SdkNotInitNotifier)
            return
        }

        val pushDataJsonString =
            UserLifecyclePrefs.getString("KEY_PUSH_DATA")
        val pushData =
            pushDataJsonString?.let {
                GsonHolder.gson.fromJson(
                    it, com.sendbird.android.auth.user.PushData::class.java
                )
            }

        val sendbird = try {
            var shouldVibrate: Boolean? = null
            // shouldVibrate stays null unless this is a DELIVERED event with a non-empty
            // messageId. From API 33 up it is true only if POST_NOTIFICATIONS is granted; below
            // that it is always true.
            if (!messageId.isNullOrEmpty() && eventType == PushEventType.DELIVERED) {
                shouldVibrate = if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.checkSelfPermission(
                        SendbirdChat.sendbirdChatMain.context.applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
            }

            // A missing token is sent as an empty string, and get() blocks this thread until the
            // response arrives.
            val response = main.context.requestQueue.send(
                PushAckGroupChannelRequest(
                    token = pushData?.token ?: "",
                    pushTrackingId = pushTrackingId,
                    channelUrl = channelUrl,
                    messageId = messageId,
                    userId = userId,
                    eventType = eventType,
                    tokenSendTs = tokenSendTs,
                    receivedTs = receivedTs,
                    shouldVibrate = shouldVibrate
                )
            ).get()
            // A result that is neither Success nor Failure returns without notifying the handler.
            if (response is com.sendbird.android.auth.internal.utils.Response.Success) {
                handler?.runOnThreadOption(PushAckSuccessNotifier)
                return
            } else if (response is com.sendbird.android.auth.internal.utils.Response.Failure) {
                throw response.e
            }
            return
        } catch (e: Exception) {
            // The caught exception becomes the value of sendbird, so the code below runs only on
            // failure.
            e
        }

        Logger.d("Failed to mark push notification as acknowledged. pushTrackingId: $pushTrackingId, exception: $sendbird")
        handler?.runOnThreadOption(PushAckFailureCallback(pushTrackingId, sendbird, 11))
    }
}
