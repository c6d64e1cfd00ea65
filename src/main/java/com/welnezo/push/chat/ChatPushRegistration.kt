/*
 * Looks up the stored push token and registers or unregisters it with the Sendbird chat SDK,
 * mapping the SDK's completion onto the caller's callbacks.
 */
package com.welnezo.push.chat

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.welnezo.push.PushTokenRepository
import javax.inject.Inject

/**
 * Turns the chat's push notifications on or off: registers or unregisters the app's push token
 * for the connected chat user. Without a token the change fails.
 */
class ChatPushRegistration @Inject constructor(private val pushTokenRepository: PushTokenRepository) {
    fun setPushNotification(enabled: Boolean, onError: () -> Unit, onSuccess: () -> Unit) {
        // Without a token, onError runs at once and nothing is sent.
        val token = pushTokenRepository.getToken() ?: return onError()
        // A null exception means success; any exception goes to onError without its details.
        val handler = { e: SendbirdException? -> if (e == null) onSuccess() else onError() }
        if (enabled) SendbirdChat.registerPushToken(token, handler) else SendbirdChat.unregisterPushToken(token, handler)
    }
}
