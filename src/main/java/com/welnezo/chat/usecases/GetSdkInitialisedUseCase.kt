/*
 * Passes on the chat manager's flag, which is set once the chat kit's start callback has run.
 */
package com.welnezo.chat.usecases

import com.welnezo.chat.manager.ChatManager
import javax.inject.Inject

/**
 * Whether the chat SDK is ready.
 */
class GetSdkInitialisedUseCase @Inject constructor(private val chatManager: ChatManager) {
    fun isSdkInitialised() = chatManager.isInitialised
}
