package com.welnezo.chat.manager

import android.content.Context
import com.welnezo.chat.uikit.ChatUiKit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The connection of the current user to the chat. The chat service (Sendbird) is not served to
 * this build, so it is never initialised and no user connects.
 */
@Singleton
class ChatManager @Inject constructor(private val chatUiKit: ChatUiKit) {
    val isInitialised = false

    fun hasCurrentUserConnected() = false

    suspend fun connectCurrentUser() = false

    /** Starts the chat service and its UI kit; the service is not served, so the chat stays uninitialised. */
    fun initialise(context: Context) = chatUiKit.initSendBirdUiKit({}, {}, {})
}
