/*
 * Looks up the settings screen's profile views once, sets their fixed texts at construction, and
 * then lets the caller show or hide sections, set the user name and attach click handlers. It
 * keeps no state beyond the views. The caller decides what is visible and must repeat the show and
 * toggle calls whenever the sign-in changes.
 */
package com.welnezo.ui.fragments.settings.profile

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.welnezo.R
import com.welnezo.ui.fragments.settings.SettingsTranslations

/**
 * The profile part of the settings screen: login or the signed-in user, theme and privacy rows.
 */
class ProfileSettingsViewContainer(view: View, translations: SettingsTranslations) {
    /**
     * All lookups run in the constructor, so the given view must already contain these ids. A
     * missing one fails here, when the platform null is assigned to a non-null property.
     */
    private val myAs24Content: View = view.findViewById(R.id.settings_my_as24_content)
    private val loginContent: View = view.findViewById(R.id.settings_login_content)
    private val loginButton: TextView = view.findViewById(R.id.settings_login_button)
    private val loggedIn: TextView = view.findViewById(R.id.settings_logged_in)
    private val themePreferences: TextView = view.findViewById(R.id.settings_theme_preferences)
    private val privacyManager: View = view.findViewById(R.id.settings_privacy_manager)

    /**
     * The texts are set once, so translations that change later do not reach these views.
     */
    init {
        view.findViewById<TextView>(R.id.settings_brand_header).text = translations.brandHeader()
        view.findViewById<TextView>(R.id.settings_login_header).text = translations.profileLoginHeader()
        loginButton.text = translations.loginTitle()
        themePreferences.text = translations.themeSettingsDialogHeader()
    }

    fun showMyAs24Content(show: Boolean) {
        myAs24Content.isVisible = show
    }

    fun showLoginContent(show: Boolean) {
        loginContent.isVisible = show
    }

    /**
     * Each setter replaces any earlier listener on its view, since a view keeps only one click
     * listener.
     */
    fun setLoginClick(onClick: () -> Unit) = loginButton.setOnClickListener { onClick() }

    fun setLoggedInClick(onClick: () -> Unit) = loggedIn.setOnClickListener { onClick() }

    fun setThemePreferencesClick(onClick: () -> Unit) = themePreferences.setOnClickListener { onClick() }

    fun setPrivacyManagerClick(onClick: () -> Unit) = privacyManager.setOnClickListener { onClick() }

    fun showThemePreferences(show: Boolean) {
        themePreferences.isVisible = show
    }

    /**
     * The name is only visible after toggleLoginButton(false).
     */
    fun setUserName(username: String) {
        loggedIn.text = username
    }

    /** Shows the login button, or the signed-in user's name in its place. */
    fun toggleLoginButton(show: Boolean) {
        // The two views are always opposite: true shows the button and hides the name, and false
        // does the reverse.
        loginButton.isVisible = show
        loggedIn.isVisible = !show
    }
}
