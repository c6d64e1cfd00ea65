/*
 * Presenter for the profile settings screen. On bind it stores the view, binds the navigator to
 * the activity, dispatches a screen-view event and shows or hides login content according to the
 * login feature flag. It also installs click handlers that go to login, registration editing, the
 * caller's theme dialog callback or the tracking screen. The later calls depend on bind having run
 * first.
 */
package com.welnezo.ui.fragments.settings.profile

import android.app.Activity
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.crossmodule.ToLoginNavigator
import com.welnezo.info.AndroidNavigator
import com.welnezo.ui.darktheme.ThemeSettings
import com.welnezo.usermanagement.LoginFeature
import javax.inject.Inject

class ProfileSettingsPresenter @Inject constructor(
        private val loginFeature: LoginFeature,
        private val toLoginNavigator: ToLoginNavigator,
        private val eventDispatcher: EventDispatcher,
        private val themeSettings: ThemeSettings,
        private val androidNavigator: AndroidNavigator
) {

    /**
     * Set only in bind, so calling toggleLoginButton before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ProfileSettingsViewContainer

    fun bind(activity: Activity, view: ProfileSettingsViewContainer, openDialog: () -> Unit) {
        this.view = view
        androidNavigator.bind(activity)
        eventDispatcher.dispatch(SettingsScreenView)
        view.showMyAs24Content(loginFeature.isEnabled)
        view.showLoginContent(loginFeature.isEnabled)
        view.setLoginClick { toLoginNavigator.navigateToLogin(LoginFragmentCalledFromType.PROFILE) }
        view.setLoggedInClick { toLoginNavigator.navigateToEditFullRegistration() }
        // The theme dialog is opened through the caller-supplied lambda, so the presenter never
        // builds or shows it itself.
        view.setThemePreferencesClick { openDialog.invoke() }
        view.setPrivacyManagerClick { androidNavigator.showTrackingScreen() }
        view.showThemePreferences(themeSettings.darkmodeAllowed)
    }

    fun toggleLoginButton(show: Boolean, username: String) {
        view.setUserName(username)
        view.toggleLoginButton(show)
    }

    /**
     * Only the navigator is released here; the stored view reference is kept.
     */
    fun unbind() {
        androidNavigator.unbind()
    }
}
