package com.welnezo.navigation.crossmodule

import android.content.Context
import com.welnezo.chat.ChatModel

/**
 * Opens the chat once its user is signed in.
 */
interface ToChatNavigator {
    fun openChatWhenChatUserIsAuthenticated(chatModel: ChatModel)

    fun openChatHistoryWhenChatUserIsAuthenticated(context: Context)
}
