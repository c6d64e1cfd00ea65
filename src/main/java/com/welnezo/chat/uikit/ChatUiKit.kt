/*
 * Chat UI kit contract: start initialisation with optional callbacks that default to no-ops,
 * report whether the kit is initialised, and build channel list and channel fragments.
 */
package com.welnezo.chat.uikit

import androidx.fragment.app.Fragment
import com.welnezo.chat.ChatModel

interface ChatUiKit {
    val isInitialised: Boolean

    fun initSendBirdUiKit(
        onSuccessAction: () -> Unit = {},
        onFailedAction: () -> Unit = {},
        onMigratedAction: () -> Unit = {},
    )

    fun buildChannelListFragment(): Fragment
    fun buildChannelFragment(channelUrl: String, chatModel: ChatModel? = null): Fragment
}
