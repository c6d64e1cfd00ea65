/*
 * Keeps whether the chat kit has started, and connects the signed-in account to the chat service
 * by its customer id. initialise must have run, and its callback must have set isInitialised,
 * before connectCurrentUser can succeed; until then that call returns false without contacting the
 * service.
 */
package com.welnezo.chat.manager

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.welnezo.chat.uikit.ChatUiKit
import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The connection of the current user to the chat (Sendbird): the signed-in account's user, by its
 * customer id.
 */
@Singleton
class ChatManager @Inject constructor(private val chatUiKit: ChatUiKit, private val userAccountManager: UserAccountManager) {
    var isInitialised = false
        private set

    /**
     * True only when the service's current user has the signed-in customer's id; a null current
     * user or another id gives false.
     */
    fun hasCurrentUserConnected() =
        isInitialised && SendbirdChat.currentUser?.let { it.userId == userAccountManager.customerId } == true

    /** False while the chat is not initialised or no account is signed in. */
    suspend fun connectCurrentUser(): Boolean {
        val customerId = userAccountManager.customerId
        if (!isInitialised || customerId == null) return false
        // Suspends until the connect callback fires, then resumes with true when it returns a user
        // and false when it returns none.
        return suspendCoroutine { continuation -> SendbirdChat.connect(customerId) { user, _ -> continuation.resume(user != null) } }
    }

    /** Starts the UI kit, which starts the chat service with it. */
    fun initialise(context: Context) = chatUiKit.initSendBirdUiKit({ isInitialised = true })
}
