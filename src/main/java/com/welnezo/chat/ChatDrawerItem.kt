/*
 * Drawer entry for chat, shown only while the chat feature is active. Selecting it sends users
 * without an account to login. If both the chat manager and the UI kit report initialised, it
 * opens the chat history; otherwise it starts chat initialisation and shows an unavailable dialog.
 * Its navigation target is a channel list fragment that the UI kit builds lazily.
 */
package com.welnezo.chat

import android.content.Context
import com.welnezo.chat.manager.ChatManager
import com.welnezo.chat.uikit.ChatUiKit
import com.welnezo.core.config.features.ChatFeature
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.core.types.NavigationItemType
import com.welnezo.crossmodule.ToLoginNavigator
import com.welnezo.navigation.crossmodule.ToChatNavigator
import com.welnezo.navigation.draweritems.DrawerItem
import com.welnezo.usermanagement.authentication.UserAccountManager

class ChatDrawerItem(
    private val userAccountManager: UserAccountManager,
    private val feature: ChatFeature,
    private val chatUiKit: ChatUiKit,
    private val chatManager: ChatManager,
    private val toChatNavigator: ToChatNavigator,
    private val toLoginNavigator: ToLoginNavigator,
    translations: As24Translations,
) : DrawerItem {

    override var slot: Int = 0
        private set

    override val label: String by translations.lazily(ConstantsTranslationKeys.MESSAGING_CHAT_LIST_ENTRY)

    override val drawableRes: Int = R.drawable.drawer_chat

    override val isVisible: Boolean
        get() = feature.isActive()

    override fun asLegacy(): NavigationItemType {
        return NavigationItemType.CHAT
    }

    /**
     * Returns true on every path, including the login redirect.
     */
    override fun onSelectCustomAction(context: Context): Boolean {
        if (!userAccountManager.existsAccount()) {
            toLoginNavigator.navigateToLogin(LoginFragmentCalledFromType.CHAT_HISTORY_DRAWER_ITEM)
            return true
        }

        // Opening the history needs both the manager and the UI kit to be initialised; if either
        // is not, initialisation starts instead.
        if ((chatManager.isInitialised && chatUiKit.isInitialised) || !userAccountManager.existsAccount()) {
            toChatNavigator.openChatHistoryWhenChatUserIsConnected(context)
        } else {
            initialiseChatAndShowUnavailable(context)
        }

        return true
    }

    private fun initialiseChatAndShowUnavailable(context: Context) {
        // Uses the application context, whose lifetime is not bound to the calling screen. The
        // dialog is shown right away, without waiting for initialisation to finish.
        chatManager.initialise(context.applicationContext)
        toChatNavigator.displayChatUnavailableMessageDialog(context)
    }

    /**
     * Built on the first target() call, so the fragment factory is asked only once and the same
     * fragment instance is returned after that. The label doubles as the fragment tag.
     */
    private val target: NavigationTarget by lazy {
        NavigationTarget.Fragment.fromInstance(
            tag = label,
            instance = chatUiKit.buildChannelListFragment(),
        )
    }

    override fun target(): NavigationTarget {
        return target
    }
}
