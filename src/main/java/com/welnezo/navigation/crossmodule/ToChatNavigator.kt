/*
 * Lets modules open chat screens or show a chat-unavailable dialog, depending on the chat user's
 * state.
 */
package com.welnezo.navigation.crossmodule

import android.content.Context
import com.welnezo.chat.ChatModel

/**
 * Opens the chat screens for the other modules, once the chat user is signed in.
 */
interface ToChatNavigator {
    fun openChatWhenChatUserIsAuthenticated(chatModel: ChatModel)

    fun openChatHistoryWhenChatUserIsAuthenticated(context: Context)

    fun openChatHistoryWhenChatUserIsConnected(context: Context)

    fun displayChatUnavailableMessageDialog(context: Context)
}
