/*
 * Reads and writes the current user's chat profile on the chat service: the nickname, plus the
 * seller opt-in stored under one metadata key as "true" or "false". Reading connects the user
 * first and gives null when that fails; writing happens only when the user is already connected.
 */
package com.welnezo.chat.user

import com.sendbird.android.SendbirdChat
import com.welnezo.chat.manager.ChatManager
import javax.inject.Inject

/** The chat name and seller opt-in the chat service keeps for a user. */
class UserChatProfile(val sellerChatOptIn: Boolean, val chatNickname: String)

/**
 * The current user's chat profile, kept by the chat service (Sendbird) with the chat user: its
 * nickname and the seller opt-in in its metadata. There is none while the chat user can't connect.
 */
class ChatUser @Inject constructor(private val chatManager: ChatManager) {
    suspend fun getUserProfile(): UserChatProfile? {
        if (!chatManager.connectCurrentUser()) return null
        // Any metadata value other than "true", a missing one included, reads as not opted in.
        return SendbirdChat.currentUser?.let { UserChatProfile(it.getMetaData(SELLER_CHAT_OPT_IN) == "true", it.nickname) }
    }

    fun updateUserProfile(sellerChatOptIn: Boolean, chatNickname: String) {
        if (chatManager.hasCurrentUserConnected()) {
            SendbirdChat.updateCurrentUserInfo(chatNickname, mapOf(SELLER_CHAT_OPT_IN to sellerChatOptIn.toString())) {}
        }
    }

    private companion object {
        const val SELLER_CHAT_OPT_IN = "seller_chat_opt_in"
    }
}
