package com.welnezo.chat.user

import javax.inject.Inject

/** The chat name and seller opt-in the chat service keeps for a user. */
class UserChatProfile(val sellerChatOptIn: Boolean, val chatNickname: String)

/**
 * The current user's chat profile, kept by the chat service (Sendbird). The service is not served
 * to this build, so no chat user connects: there is no profile and updates are not sent.
 */
class ChatUser @Inject constructor() {
    suspend fun getUserProfile(): UserChatProfile? = null

    fun updateUserProfile(sellerChatOptIn: Boolean, chatNickname: String) = Unit
}
