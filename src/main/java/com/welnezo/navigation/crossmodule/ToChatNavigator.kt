package com.welnezo.navigation.crossmodule

import android.content.Context

/**
 * Opens the chat screens for the other modules.
 */
interface ToChatNavigator {
    fun openChatHistoryWhenChatUserIsConnected(context: Context)

    fun displayChatUnavailableMessageDialog(context: Context)
}
