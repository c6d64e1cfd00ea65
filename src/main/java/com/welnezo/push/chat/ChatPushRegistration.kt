package com.welnezo.push.chat

import javax.inject.Inject

/**
 * Turns the chat's push notifications on or off. The chat service (Sendbird) is not served to
 * this build, so every change fails.
 */
class ChatPushRegistration @Inject constructor() {
    fun setPushNotification(enabled: Boolean, onError: () -> Unit, onSuccess: () -> Unit) = onError()
}
