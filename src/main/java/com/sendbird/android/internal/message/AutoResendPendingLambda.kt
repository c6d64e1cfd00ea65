/*
 * Runs one of three tasks chosen by mode. Modes 0 and 1 sweep the pending messages in the plain or
 * the SQLCipher message store, mark some of them failed, and return a fresh load of pending
 * messages. Any other mode returns a Boolean test on a single message. In the sweep, a message not
 * registered for auto-resend is always failed. A registered one is failed and unregistered only
 * when skipRecent is false or it was created before the keep window. Each change is written back
 * by upserting a clone of the message.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.TIME_TO_KEEP_AUTO_RESEND
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus

internal class AutoResendPendingLambda(
    private val target: Any,
    private val skipRecent: Boolean,
    private val mode: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode.toInt()) {
        0 -> {
            val dao = target as MessageDaoImpl
            val allPendingMessages = dao.loadAllPendingMessages()
            // Messages created before this instant are past the keep window. For example, with a
            // window of 60000 ms and a current time of 1000000, the threshold is 940000, so a
            // message created at 930000 is failed.
            val threshold = System.currentTimeMillis() - TIME_TO_KEEP_AUTO_RESEND
            for (message in allPendingMessages) {
                if (!message.isAutoResendRegistered) {
                    // Not registered for auto-resend: store it as failed with an error code.
                    val newMessage = BaseMessage.clone(message)
                    if (newMessage != null) {
                        newMessage.sendingStatus = SendingStatus.FAILED
                        newMessage._errorCode = 800180
                        dao.upsert(message.channelUrl, newMessage)
                    }
                } else if (!skipRecent || message.createdAt < threshold) {
                    // Registered but not kept for auto-resend: store it as failed and unregister it.
                    val newMessage = BaseMessage.clone(message)
                    if (newMessage != null) {
                        newMessage.sendingStatus = SendingStatus.FAILED
                        newMessage.isAutoResendRegistered = false
                        dao.upsert(message.channelUrl, newMessage)
                    }
                }
            }
            // Reloads after the upserts, so the returned list reflects the changes made above.
            dao.loadAllPendingMessages()
        }
        1 -> {
            val dao = target as SqlcipherMessageDaoImpl
            val allPendingMessages = dao.loadAllPendingMessages()
            val threshold = System.currentTimeMillis() - TIME_TO_KEEP_AUTO_RESEND
            for (message in allPendingMessages) {
                if (!message.isAutoResendRegistered) {
                    // Not registered for auto-resend: store it as failed with an error code.
                    val newMessage = BaseMessage.clone(message)
                    if (newMessage != null) {
                        newMessage.sendingStatus = SendingStatus.FAILED
                        newMessage._errorCode = 800180
                        dao.upsert(message.channelUrl, newMessage)
                    }
                } else if (!skipRecent || message.createdAt < threshold) {
                    // Registered but not kept for auto-resend: store it as failed and unregister it.
                    val newMessage = BaseMessage.clone(message)
                    if (newMessage != null) {
                        newMessage.sendingStatus = SendingStatus.FAILED
                        newMessage.isAutoResendRegistered = false
                        dao.upsert(message.channelUrl, newMessage)
                    }
                }
            }
            // Same reload as mode 0, against the SQLCipher store.
            dao.loadAllPendingMessages()
        }
        else -> {
            val message = target as BaseMessage
            // In this mode the result is a Boolean, not a list. It is true only for a message with
            // a positive parentMessageId when skipRecent is false.
            message.parentMessageId > 0 && !skipRecent
        }
    }
}
