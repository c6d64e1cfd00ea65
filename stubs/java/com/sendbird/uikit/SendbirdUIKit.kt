// Stand-in for Sendbird's chat UI kit, which is not served to this build: it keeps the theme and
// fragment factory the app sets for the chat screens; its init starts the chat SDK (the
// SendbirdChat stand-in) and succeeds.
package com.sendbird.uikit

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.fragments.UIKitFragmentFactory

object SendbirdUIKit {
    enum class ThemeMode { Light, Dark }

    enum class LogLevel { ALL }

    private var themeMode = ThemeMode.Light

    private var fragmentFactory = UIKitFragmentFactory()

    @JvmStatic
    fun setDefaultThemeMode(mode: ThemeMode) {
        themeMode = mode
    }

    @JvmStatic
    fun getDefaultThemeMode(): ThemeMode = themeMode

    /**
     * Succeeds at once, never calling onMigrationStarted or onInitFailed as the kit can.
     */
    @JvmStatic
    fun init(adapter: SendbirdUIKitAdapter, context: Context) {
        SendbirdChat.init(adapter.getAppId(), context)
        adapter.getInitResultHandler().onInitSucceed()
    }

    /**
     * Ignored here, like the setters below, which the kit applies.
     */
    @JvmStatic
    fun setLogLevel(level: LogLevel) = Unit

    @JvmStatic
    fun setUseDefaultUserProfile(use: Boolean) = Unit

    @JvmStatic
    fun setUIKitFragmentFactory(factory: UIKitFragmentFactory) {
        fragmentFactory = factory
    }

    @JvmStatic
    fun getFragmentFactory(): UIKitFragmentFactory = fragmentFactory

    @JvmStatic
    fun setUseChannelListTypingIndicators(use: Boolean) = Unit

    @JvmStatic
    fun setUseChannelListMessageReceiptStatus(use: Boolean) = Unit

    @JvmStatic
    fun setUseUserMention(use: Boolean) = Unit
}
