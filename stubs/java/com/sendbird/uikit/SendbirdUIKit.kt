// Stand-in for Sendbird's chat UI kit, which is not served to this build: it only keeps the theme
// the app sets for the chat screens.
package com.sendbird.uikit

object SendbirdUIKit {
    enum class ThemeMode { Light, Dark }

    private var themeMode = ThemeMode.Light

    @JvmStatic
    fun setDefaultThemeMode(mode: ThemeMode) {
        themeMode = mode
    }

    @JvmStatic
    fun getDefaultThemeMode(): ThemeMode = themeMode
}
