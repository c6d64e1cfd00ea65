/*
 * Contributes the development settings screens to the SettingsScreen set multibinding. Each entry
 * pairs a title with a lambda that builds its fragment only when asked.
 */
package com.welnezo.development

import androidx.fragment.app.Fragment
import com.welnezo.core.toggles.DevelopmentTogglesFragment
import com.welnezo.development.chat.ChatSettingsFragment
import com.welnezo.development.websearch.OCSWebsearchFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
internal class ScreensModule {

    @Provides
    @ElementsIntoSet
    fun providesScreens(): Set<SettingsScreen> = setOf(
        screen("Values") { ValuesDevelopmentFragment.newInstance() },
        screen("Dev Tools") { DevelopmentTogglesFragment.newInstanceWithTitle("Dev Tools", false) },
        screen("Configuration Toggles") {
            // Same fragment type as the Dev Tools entry, created with its own title and the flag
            // set to true instead of false.
            DevelopmentTogglesFragment.newInstanceWithTitle("Configuration Toggles", true)
        },
        screen("OCS Websearch") { OCSWebsearchFragment.newInstance() },
        screen("Chat Settings") { ChatSettingsFragment.newInstance() }
    )
}

/**
 * Wraps the lambda in an anonymous SettingsScreen. Each create() call runs the creator again, so
 * every call returns a new fragment.
 */
@Suppress("FunctionName")
fun screen(name: String, creator: () -> Fragment): SettingsScreen =
    object : SettingsScreen(name) {
        override fun create(): Fragment = creator()
    }
