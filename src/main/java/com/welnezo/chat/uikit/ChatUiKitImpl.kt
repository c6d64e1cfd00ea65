/*
 * Sets up the Sendbird UI Kit and builds its fragments. initSendBirdUiKit passes
 * SendbirdUIKit.init an adapter that supplies the app id, token, user info and a result handler.
 * The handler records success or failure in InitialiseStateManager, and isInitialised reads that
 * value back. On success it also applies logging, theme, typing-indicator, receipt and mention
 * settings and installs as24UIKitFragmentFactory, then runs the caller's callback. The build
 * methods ask whichever fragment factory SendbirdUIKit currently holds, so after a successful init
 * their fragments come from that custom factory.
 */
package com.welnezo.chat.uikit

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welnezo.chat.ChatModel
import com.welnezo.chat.ChatPreferences
import com.welnezo.chat.manager.InitialiseStateManager
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.interfaces.UserInfo
import javax.inject.Inject

class ChatUiKitImpl @Inject constructor(
    private val application: Application,
    private val chatPreferences: ChatPreferences,
    private val initialiseStateManager: InitialiseStateManager,
    private val as24UIKitFragmentFactory: As24UIKitFragmentFactory,
) : ChatUiKit {

    override fun initSendBirdUiKit(
        onSuccessAction: () -> Unit,
        onFailedAction: () -> Unit,
        onMigratedAction: () -> Unit,
    ) {
        SendbirdUIKit.init(object : SendbirdUIKitAdapter() {
            override fun getAppId(): String {
                return "null"
            }

            override fun getAccessToken(): String? {
                return null
            }

            override fun getInitResultHandler(): InitResultHandler {
                return object : InitResultHandler {
                    override fun onInitSucceed() {
                        // The state is published before the settings below, so observers can see
                        // the kit as initialised before it is fully configured.
                        initialiseStateManager.publishUiKitInitialiseChanges(true)
                        SendbirdUIKit.setLogLevel(SendbirdUIKit.LogLevel.ALL)
                        SendbirdUIKit.setUseDefaultUserProfile(true)
                        SendbirdUIKit.setUIKitFragmentFactory(as24UIKitFragmentFactory)

                        // The theme follows the stored preference: dark when isUsingDarkTheme is
                        // true, light otherwise.
                        val mode = when {
                            chatPreferences.isUsingDarkTheme -> SendbirdUIKit.ThemeMode.Dark
                            else -> SendbirdUIKit.ThemeMode.Light
                        }
                        SendbirdUIKit.setDefaultThemeMode(mode)
                        SendbirdUIKit.setUseChannelListTypingIndicators(true)
                        SendbirdUIKit.setUseChannelListMessageReceiptStatus(true)
                        SendbirdUIKit.setUseUserMention(true)
                        // The caller's success action runs last, after every setting above has
                        // been applied.
                        onSuccessAction()
                    }

                    override fun onInitFailed(e: SendbirdException) {
                        // Failure publishes false so that isInitialised reports false. The
                        // exception is not passed to onFailedAction.
                        initialiseStateManager.publishUiKitInitialiseChanges(false)
                        onFailedAction()
                    }

                    override fun onMigrationStarted() {
                        // Migration only forwards to the callback and publishes no state.
                        onMigratedAction()
                    }
                }
            }

            override fun getUserInfo(): UserInfo {
                return object : UserInfo {
                    override fun getProfileUrl(): String {
                        return ""
                    }

                    override fun getNickname(): String {
                        // These getters return a non-null String, so a missing nickname or user id
                        // in preferences becomes an empty string.
                        return chatPreferences.chatNickname ?: ""
                    }

                    override fun getUserId(): String {
                        return chatPreferences.userId ?: ""
                    }
                }
            }
        }, application)
    }

    override val isInitialised: Boolean
        get() = initialiseStateManager.isUiKitInitialised
    override fun buildChannelFragment(channelUrl: String, chatModel: ChatModel?): Fragment {
        val args = Bundle()
        // An empty Bundle is passed, so the channel is selected by channelUrl alone.
        return SendbirdUIKit.getFragmentFactory().newChannelFragment(channelUrl, args)
    }

    override fun buildChannelListFragment(): Fragment {
        val args = Bundle()
        return SendbirdUIKit.getFragmentFactory().newChannelListFragment(args)
    }
}
