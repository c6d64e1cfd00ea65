/*
 * Runs the settings screen. It inflates the profile layout, binds a notification presenter and a
 * profile presenter to view containers, and gives them callbacks that open the system-notification
 * and theme dialogs. Dialog results come back as Flow events from interactors kept in the
 * fragment's viewModelStore and are collected in the view lifecycle scope. Logout arrives through
 * an Rx subscription held in a CompositeDisposable. Presenters are bound in onViewCreated and
 * unbound in onDestroyView, and an account-exists flag saved on pause is compared on resume to
 * decide whether to rebuild the view.
 */
package com.welnezo.ui.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnezo.R
import com.welnezo.chat.ChatPreferences
import com.welnezo.chat.manager.ChatManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.viewLifecycleScope
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.components.CommonLayerComponent
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.dialogs.SystemNotificationDialogEvent
import com.welnezo.dialogs.SystemNotificationsDialogHandler
import com.welnezo.dialogs.interactor.DialogInteractorFactory
import com.welnezo.dialogs.interactor.DialogInteractorLazy
import com.welnezo.dialogs.interactor.Interactor
import com.welnezo.push.chat.ChatPushRegistration
import com.welnezo.tracking.LOGOUT
import com.welnezo.ui.fragments.settings.notifications.NotificationSettingsPresenter
import com.welnezo.ui.fragments.settings.notifications.NotificationSettingsViewContainer
import com.welnezo.ui.fragments.settings.profile.ProfileSettingsPresenter
import com.welnezo.ui.fragments.settings.profile.ProfileSettingsViewContainer
import com.welnezo.ui.fragments.settings.profile.SETTINGS
import com.welnezo.ui.fragments.settings.theme.SettingsDialogEvent
import com.welnezo.ui.fragments.settings.theme.ThemeDialogHandler
import com.welnezo.ui.fragments.settings.theme.isDarkMode
import com.welnezo.usermanagement.authentication.AuthenticationEvent
import com.welnezo.usermanagement.authentication.LogoutEvent
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider
import com.welnezo.widgets.tracker.HOME
import com.sendbird.uikit.SendbirdUIKit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class SettingsFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var externalScope: ExternalScope

    @Inject
    lateinit var dialogOpenHelper: DialogOpenHelper

    @Inject
    lateinit var profileSettingsPresenter: ProfileSettingsPresenter

    @Inject
    lateinit var notificationSettingsPresenter: NotificationSettingsPresenter

    @Inject
    lateinit var chatPushRegistration: ChatPushRegistration

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var chatPreferences: ChatPreferences

    @Inject
    lateinit var translations: SettingsTranslations

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var themeDialogHandler: ThemeDialogHandler

    @Inject
    lateinit var systemNotificationsDialogHandler: SystemNotificationsDialogHandler

    @Inject
    lateinit var authenticationEventProvider: AuthenticationEventProvider

    /**
     * The interactor lives in viewModelStore under the event class's simple name, so the same
     * instance outlives view recreation and can receive events from the dialog. simpleName is null
     * only for anonymous or local classes, which is why the elvis throws.
     */
    private val themeDialogInteractorLazy =
        DialogInteractorLazy(
            Interactor::class, SettingsDialogEvent::class.simpleName
                ?: throw IllegalArgumentException("StatefulBottomSheetDialog Interactor key cannot be null"),
            { viewModelStore },
            { DialogInteractorFactory<SettingsDialogEvent>() }
        )

    /**
     * Uses the same pattern under a separate key, so system-notification events never reach the
     * theme stream.
     */
    private val systemNotificationInteractorLazy =
        DialogInteractorLazy(
            Interactor::class, SystemNotificationDialogEvent::class.simpleName
                ?: throw IllegalArgumentException("StatefulBottomSheetDialog Interactor key cannot be null"),
            { viewModelStore },
            { DialogInteractorFactory<SystemNotificationDialogEvent>() }
        )

    /**
     * Reading value builds the lazy interactor on first access, which needs viewModelStore, so it
     * must not be read before the fragment is attached.
     */
    private val themeDialogInteractor: Interactor<SettingsDialogEvent>
        get() = themeDialogInteractorLazy.value

    private val systemNotificationInteractor: Interactor<SystemNotificationDialogEvent>
        get() = systemNotificationInteractorLazy.value

    /**
     * It is only cleared in onDestroyView, not disposed, so the same container can take the
     * subscription added on the next onViewCreated.
     */
    private var disposables = CompositeDisposable()

    /**
     * Returns a cold Flow, so nothing runs until launchIn in onViewCreated. For each event, the
     * handler runs first and then the chat theme is applied.
     */
    private fun observeThemeDialogEvents() =
        themeDialogInteractor.eventStream.onEach { event ->
            themeDialogHandler.handleEvent(event)
            applyThemeSetting(event)
        }

    private fun observeSystemNotificationEvents(): Flow<SystemNotificationDialogEvent> {
        return systemNotificationInteractor.eventStream.onEach {
            // The emitted value is ignored; every emission simply triggers the handler.
            systemNotificationsDialogHandler.handleEvent(PageId.HOME, requireContext())
        }
    }

    /**
     * Finds this fragment by its class-name tag. Detaching and reattaching it destroys and
     * rebuilds the view, which reruns onCreateView and onViewCreated so the presenters rebind with
     * the current login state.
     */
    private fun recreateFragment() {
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag(SettingsFragment::class.java.name)
        requireActivity().supportFragmentManager.beginTransaction()
            .detach(fragment!!)
            .attach(fragment)
            .commit()
    }
    /**
     * One flag drives both the chat UI kit's default theme and the stored preference; a dark
     * option gives ThemeMode.Dark and useDarkTheme = true.
     */
    private fun applyThemeSetting(event: SettingsDialogEvent) {
        SendbirdUIKit.setDefaultThemeMode(
            if (event.themeOption.isDarkMode) SendbirdUIKit.ThemeMode.Dark else SendbirdUIKit.ThemeMode.Light
        )
        chatPreferences.useDarkTheme = event.themeOption.isDarkMode
    }

    private fun observeAuthenticationEvents() {
        // The subscription is added to disposables so that onDestroyView ends it, and each new
        // view subscribes again.
        disposables += authenticationEventProvider.authenticationEvents.subscribe { event ->
            handleAuthenticationEvent(event)
        }
    }

    private fun handleAuthenticationEvent(event: AuthenticationEvent) {
        // Only LogoutEvent is handled; any other AuthenticationEvent passes through with no
        // effect.
        when (event) {
            is LogoutEvent -> {
                // Shows the login button again with an empty username before the account is
                // removed and the logout is tracked.
                profileSettingsPresenter.toggleLoginButton(true, "")
                userAccountManager.logout()
                eventDispatcher.dispatch(
                    TealiumEvent.Custom(
                        "logoutSuccess",
                        PageId.LOGOUT,
                        CommonCategory.All,
                        components = setOf(CommonLayerComponent("success"))
                    )
                )
            }
        }
    }

    companion object {
        private val TAG = SettingsFragment::class.java.simpleName
        /**
         * The key is prefixed with the tag so it matches only the bundle stored under TAG.
         */
        private val authenticatedStateKey = "$TAG.userauthenticated"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onDestroyView() {
        // Subscriptions are cleared and both presenters unbound before super.onDestroyView runs.
        disposables.clear()
        profileSettingsPresenter.unbind()
        notificationSettingsPresenter.unbind()
        super.onDestroyView()
    }

    override fun onPause() {
        // Records under TAG whether an account exists at pause time, for onResume to compare.
        addFragmentState(TAG, Bundle().apply { putBoolean(authenticatedStateKey, userAccountManager.existsAccount()) })
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rebuild the screen if the login state changed while it was paused
        getFragmentState(TAG, true)?.let {
            // For example, the screen is paused while logged out (false), the user logs in
            // elsewhere, and on resume existsAccount() is true, so the values differ and the
            // fragment is recreated. If no state was saved, nothing happens.
            if (it.getBoolean(authenticatedStateKey) != userAccountManager.existsAccount()) {
                recreateFragment()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The notification presenter's callback opens the system-notification dialog built for
        // PageId.SETTINGS.
        notificationSettingsPresenter.bind(NotificationSettingsViewContainer(view, translations, chatPushRegistration,
            chatManager, externalScope), {
                DialogBuilder.openDialog(this, dialogOpenHelper) {
                    systemNotificationsDialogHandler.create(PageId.SETTINGS, requireContext())
                }
            })

        val context = requireActivity()
        // The profile presenter's callback opens the theme dialog through
        // themeDialogHandler::getDialog; its result comes back through observeThemeDialogEvents.
        profileSettingsPresenter.bind(
            context, ProfileSettingsViewContainer(view, translations),
            {
                DialogBuilder.openDialog(this, dialogOpenHelper, themeDialogHandler::getDialog)
            }
        )

        // When logged in, the login button is hidden and the username shown. The code expects
        // getUserCredentials to be non-null whenever an account exists.
        if (userAccountManager.existsAccount()) {
            profileSettingsPresenter.toggleLoginButton(false, userAccountManager.getUserCredentials()!!.username)
        }

        observeAuthenticationEvents()
        // Both flows are tied to the view lifecycle scope, so a rebuilt view starts new
        // collectors.
        observeThemeDialogEvents().launchIn(viewLifecycleScope)
        observeSystemNotificationEvents().launchIn(viewLifecycleScope)
    }

    /**
     * Builds the toolbar with a translated title and a hamburger icon.
     */
    override fun toolbarBuilder() =
        FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitle(
                titleId = R.id.toolbar_title,
                title = translations.settingsLabel()
            )
            .withHamburgerIcon()
            .build()
}
