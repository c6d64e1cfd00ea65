/*
 * Binds the notification settings screen. It finds the labels, switches, overlays and groups in an
 * inflated layout and fills the labels from SettingsTranslations. Through SettingsView, a caller
 * sets each switch's checked and blocked state and shows or hides rows. After
 * setToggleClickListeners, a pressed switch sends its new value to NotificationSettingsUseCase,
 * and a tap on a visible overlay calls the supplied callback. The chat switch first connects the
 * chat user if needed and registers push through ChatPushRegistration. On failure it shows a toast
 * and flips the switch back on the main scope.
 */
package com.welnezo.ui.fragments.settings.notifications

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.welnezo.R
import com.welnezo.chat.manager.ChatManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.push.chat.ChatPushRegistration
import com.welnezo.ui.fragments.settings.SettingsTranslations
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch

/**
 * The translations are read only in init and not kept. chatManager, chatPushRegistration and
 * externalScope are used only by the chat switch path, which moves between the io and main scopes.
 */
class NotificationSettingsViewContainer(
    private val containerView: View,
    translations: SettingsTranslations,
    private val chatPushRegistration: ChatPushRegistration,
    private val chatManager: ChatManager,
    private val externalScope: ExternalScope,
) : SettingsView {

    /**
     * Every view is looked up once at construction, so containerView must already hold each of
     * these ids; views swapped into the layout later are not seen.
     */
    private val pushNotificationLabel: TextView = containerView.findViewById(R.id.fragment_profile_notification_textview_label)
    private val savedSearchTitle: TextView = containerView.findViewById(R.id.saved_search_title)
    private val savedSearchDescription: TextView = containerView.findViewById(R.id.saved_search_description)
    private val lastSearchTitle: TextView = containerView.findViewById(R.id.last_search_title)
    private val lastSearchDescription: TextView = containerView.findViewById(R.id.last_search_description)
    private val priceAlertTitle: TextView = containerView.findViewById(R.id.price_alert_title)
    private val priceAlertDescription: TextView = containerView.findViewById(R.id.price_alert_description)
    private val loginPushTitle: TextView = containerView.findViewById(R.id.login_push_title)
    private val loginPushDescription: TextView = containerView.findViewById(R.id.login_push_description)
    private val newsAndRecommendationsTitle: TextView = containerView.findViewById(R.id.news_and_recommendations_title)
    private val newsAndRecommendationsDescription: TextView = containerView.findViewById(R.id.news_and_recommendations_description)
    private val marketingTitle: TextView = containerView.findViewById(R.id.marketing_title)
    private val marketingDescription: TextView = containerView.findViewById(R.id.marketing_description)

    /**
     * Each switch here, plus listingStatusSwitch and chatSwitch, has an overlay view with the same
     * prefix. The set...PushToggle methods show that overlay only while the row is blocked, and
     * its click listener calls onPushDisabledClicked.
     */
    private val savedSearchSwitch: SwitchMaterial = containerView.findViewById(R.id.saved_search_switch)
    private val priceAlertSwitch: SwitchMaterial = containerView.findViewById(R.id.price_alert_switch)
    private val loginPushSwitch: SwitchMaterial = containerView.findViewById(R.id.login_push_switch)
    private val lastSearchSwitch: SwitchMaterial = containerView.findViewById(R.id.last_search_switch)
    private val newsAndRecommendationsSwitch: SwitchMaterial = containerView.findViewById(R.id.news_and_recommendations_switch)
    private val marketingSwitch: SwitchMaterial = containerView.findViewById(R.id.marketing_switch)

    private val lastSearchSwitchOverlay = containerView.findViewById<View>(R.id.last_search_switch_overlay)
    private val savedSearchSwitchOverlay = containerView.findViewById<View>(R.id.saved_search_switch_overlay)
    private val priceAlertSwitchOverlay = containerView.findViewById<View>(R.id.price_alert_switch_overlay)
    private val loginPushSwitchOverlay = containerView.findViewById<View>(R.id.login_push_switch_overlay)
    /**
     * The Group fields change visibility for a whole set of views at once; only the visibility
     * methods near the end of the class touch them.
     */
    private val loginPushSwitchGroup = containerView.findViewById<Group>(R.id.login_push_switch_group)
    private val newsAndRecommendationsSwitchOverlay = containerView.findViewById<View>(R.id.news_and_recommendations_switch_overlay)
    private val marketingSwitchOverlay = containerView.findViewById<View>(R.id.marketing_switch_overlay)
    private val lastSearchDivider = containerView.findViewById<View>(R.id.last_search_divider)
    private val marketingPushSwitchGroup = containerView.findViewById<Group>(R.id.marketingPushSwitchGroup)
    private val listingStatusPushSwitchGroup = containerView.findViewById<Group>(R.id.listing_status_push_switch_group)
    private val listingStatusSwitch: SwitchMaterial = containerView.findViewById(R.id.listing_status_switch)
    private val listingStatusSwitchOverlay = containerView.findViewById<View>(R.id.listing_status_switch_overlay)
    private val chatPushSwitchGroup = containerView.findViewById<Group>(R.id.chatPushSwitchGroup)
    private val chatSwitch: SwitchMaterial = containerView.findViewById(R.id.chat_switch)
    private val chatSwitchOverlay = containerView.findViewById<View>(R.id.chat_switch_overlay)
    private val chatTitle: TextView = containerView.findViewById(R.id.chat_title)
    private val chatDescription: TextView = containerView.findViewById(R.id.chat_description)

    /**
     * Texts are set once here, so labels change only if a new container is built with other
     * translations.
     */
    init {
        pushNotificationLabel.text = translations.pushNotificationLabel()
        savedSearchTitle.text = translations.savedSearchToggleHeader()
        savedSearchDescription.text = translations.savedSearchToggleDescription()
        lastSearchTitle.text = translations.lastSearchToggleHeader()
        lastSearchDescription.text = translations.lastSearchToggleDescription()
        priceAlertTitle.text = translations.priceAlertToggleHeader()
        priceAlertDescription.text = translations.priceAlertToggleDescription()
        loginPushTitle.text = translations.pushLoginToggleHeader()
        loginPushDescription.text = translations.pushLoginToggleDescription()
        newsAndRecommendationsTitle.text = translations.recommendationToggleHeader()
        newsAndRecommendationsDescription.text = translations.recommendationToggleDescription()
        marketingTitle.text = translations.marketingToggleHeader()
        marketingDescription.text = translations.marketingToggleDescription()
        chatTitle.text = translations.chatToggleHeader()
        chatDescription.text = translations.chatToggleDescription()
    }

    /**
     * An already connected user goes straight to push registration; otherwise the connect runs
     * first on the io scope. Either way, the use case gets the new value only after registration
     * reports success.
     */
    private fun applyChatPushToggle(value: Boolean, notificationSettingsUseCase: NotificationSettingsUseCase) {
        if (chatManager.hasCurrentUserConnected()) {
            enablePushNotifications(value, notificationSettingsUseCase)
        } else {
            connectAndEnableChatPush(value, notificationSettingsUseCase)
        }
    }

    // Reverts the chat switch without notifying the listener, then re-attaches it
    private fun resetChatSwitch(notificationSettingsUseCase: NotificationSettingsUseCase) {
        // Without the detach, toggle() would fire onCheckedChanged, which could reach
        // applyChatPushToggle. toggle() flips whatever the switch shows now, which undoes the
        // user's change: a tap to on that fails ends with the switch off again.
        chatSwitch.setOnCheckedChangeListener(null)
        chatSwitch.toggle()
        // The re-attached listener matches the one bindToggleListeners sets for chatSwitch, so
        // later taps behave as they did before the reset.
        chatSwitch.setOnCheckedChangeListener { buttonView, isChecked -> if (buttonView.isPressed) applyChatPushToggle(isChecked, notificationSettingsUseCase) }
    }

    private fun enablePushNotifications(isChecked: Boolean, notificationSettingsUseCase: NotificationSettingsUseCase) {
        // The first callback handles failure by showing an error and reverting the switch; the
        // second records isChecked in the use case. When reached from connectAndEnableChatPush
        // this runs inside the io scope, and the failure callback moves its UI work to the main
        // scope itself.
        chatPushRegistration.setPushNotification(isChecked, { showErrorAndResetChatSwitch(notificationSettingsUseCase) }, { notificationSettingsUseCase.toggleChatPush(isChecked) })
    }

    /**
     * Shows a short toast with the generic error string, using containerView's context.
     */
    private fun showGenericError() = Toast.makeText(containerView.context, R.string.generic_error_message, Toast.LENGTH_SHORT).show()

    private fun showErrorAndResetChatSwitch(notificationSettingsUseCase: NotificationSettingsUseCase) {
        // Launched on mainScope because callers may be inside the io scope or inside a
        // ChatPushRegistration callback, while both the toast and the switch change touch views.
        externalScope.mainScope.launch {
            showGenericError()
            resetChatSwitch(notificationSettingsUseCase)
        }
    }

    private fun connectAndEnableChatPush(isChecked: Boolean, notificationSettingsUseCase: NotificationSettingsUseCase) {
        externalScope.ioScope.launch {
            // The connect runs inside ioScope.launch, not on the thread that delivered the tap. A
            // false result takes the same error and revert path as a failed registration.
            val isUserConnected = chatManager.connectCurrentUser()
            if (!isUserConnected) {
                showErrorAndResetChatSwitch(notificationSettingsUseCase)
            } else {
                enablePushNotifications(isChecked, notificationSettingsUseCase)
            }
        }
    }

    /**
     * Every listener captures this use case. The chat path passes the same instance on to
     * resetChatSwitch, which re-attaches it. Each view keeps only one checked-change and one click
     * listener, so calling this again replaces all of them.
     */
    private fun bindToggleListeners(
        notificationSettingsUseCase: NotificationSettingsUseCase,
        onPushDisabledClicked: () -> Unit
    ) {

        // Like the login and saved-search switches, these listeners pass on only pressed,
        // user-driven changes. States set by the set...PushToggle methods update the switch silently.
        lastSearchSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) notificationSettingsUseCase.toggleLastSearchPush(isChecked)
        }
        // All overlays call the same onPushDisabledClicked, so the callback cannot tell which row
        // was tapped.
        lastSearchSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        priceAlertSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) notificationSettingsUseCase.toggleFavouritePush(isChecked)
        }
        priceAlertSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        loginPushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                notificationSettingsUseCase.toggleLoginPush(isChecked)
            }
        }
        loginPushSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        newsAndRecommendationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) notificationSettingsUseCase.toggleNewsAndRecommendationPush(isChecked)
        }
        newsAndRecommendationsSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        // Only pressed changes reach the use case: the redraw after a failed change shows the
        // stored value again without trying again.
        savedSearchSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isSaveEnabled = false
            // The line above turns off saved instance state for this switch from its first change
            // on. After the view is recreated, it shows what the next setSaveSearchPushToggle call
            // sets, not a restored value.
            if (buttonView.isPressed) notificationSettingsUseCase.toggleSavedSearchPush(isChecked)
        }
        savedSearchSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) notificationSettingsUseCase.toggleMarketingPush(isChecked)
        }
        marketingSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        listingStatusSwitchOverlay.setOnClickListener {
            onPushDisabledClicked()
        }

        listingStatusSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) notificationSettingsUseCase.toggleListingStatusPush(isChecked)
        }

        // A pressed, user-driven change here runs the chat connect and registration flow. States
        // set by setChatPushToggle update the switch silently.
        chatSwitch.setOnCheckedChangeListener { buttonView, value ->
            if (buttonView.isPressed) applyChatPushToggle(value, notificationSettingsUseCase)
        }

        // A blocked chat switch is disabled, so it sends no pressed change; its overlay is visible
        // and takes the tap here.
        chatSwitchOverlay.setOnClickListener { onPushDisabledClicked() }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row also gives up its layout space.
     */
    override fun handleVisibilityOfChatPushSetting(shouldBeShown: Boolean) {
        chatPushSwitchGroup.visibility = if (shouldBeShown) View.VISIBLE else View.GONE
    }

    override fun handleVisibilityOfMarketingPushSetting(shouldShow: Boolean) {
        marketingPushSwitchGroup.isVisible = shouldShow
    }

    /**
     * Hides only the last-search switch and its divider; the title, description and overlay keep
     * their own visibility.
     */
    override fun hidePushSetting() {
        lastSearchSwitch.isVisible = false
        lastSearchDivider.isVisible = false
    }

    /**
     * Only the switch is hidden; the saved-search texts and overlay stay as they are.
     */
    override fun hideSaveSearchPushingSetting() {
        savedSearchSwitch.isVisible = false
    }

    override fun setChatPushToggle(checked: Boolean, blocked: Boolean) {
        // Blocked wins over checked. With checked=true and blocked=true, the switch shows off and
        // disabled with the overlay visible; with checked=true and blocked=false, it shows on and
        // enabled. Each set...PushToggle below follows this rule. Because the listener checks
        // isPressed, this change from code does not start chat registration.
        chatSwitch.isChecked = checked && !blocked
        chatSwitch.isEnabled = !blocked
        chatSwitchOverlay.isVisible = blocked
    }

    override fun setFavouritePushToggle(checked: Boolean, blocked: Boolean) {
        priceAlertSwitch.isChecked = checked && !blocked
        priceAlertSwitch.isEnabled = !blocked
        priceAlertSwitchOverlay.isVisible = blocked
    }

    override fun setLastSearchPushToggle(checked: Boolean, blocked: Boolean) {
        lastSearchSwitch.isChecked = checked && !blocked
        lastSearchSwitch.isEnabled = !blocked
        lastSearchSwitchOverlay.isVisible = blocked
    }

    override fun setListingStatusPushToggle(checked: Boolean, blocked: Boolean) {
        listingStatusSwitch.isChecked = checked && !blocked
        listingStatusSwitch.isEnabled = !blocked
        listingStatusSwitchOverlay.isVisible = blocked
    }

    /**
     * Same blocked-over-checked rule as the other toggles, applied to the switch with apply.
     */
    override fun setLoginPushToggle(checked: Boolean, blocked: Boolean) {
        loginPushSwitch.apply {
            isChecked = checked && !blocked
            isEnabled = !blocked
        }
        loginPushSwitchOverlay.isVisible = blocked
    }

    override fun setMarketingPushToggle(checked: Boolean, blocked: Boolean) {
        marketingSwitch.isChecked = checked && !blocked
        marketingSwitch.isEnabled = !blocked
        marketingSwitchOverlay.isVisible = blocked
    }

    override fun setNewsRecommendationPushToggle(checked: Boolean, blocked: Boolean) {
        newsAndRecommendationsSwitch.isChecked = checked && !blocked
        newsAndRecommendationsSwitch.isEnabled = !blocked
        newsAndRecommendationsSwitchOverlay.isVisible = blocked
    }

    override fun setSaveSearchPushToggle(checked: Boolean, blocked: Boolean) {
        savedSearchSwitch.isChecked = checked && !blocked
        savedSearchSwitch.isEnabled = !blocked
        savedSearchSwitchOverlay.isVisible = blocked
    }

    /**
     * Listeners exist only after this call. Toggle states set before or after it do not reach the
     * use case; only pressed, user-driven changes do.
     */
    override fun setToggleClickListeners(notificationSettingsUseCase: NotificationSettingsUseCase, onPushDisabledClicked: () -> Unit) {
        bindToggleListeners(notificationSettingsUseCase, onPushDisabledClicked)
    }

    /**
     * Same VISIBLE or GONE choice as handleVisibilityOfChatPushSetting;
     * handleVisibilityOfMarketingPushSetting gets the same result through isVisible.
     */
    override fun setVisibilityOfListingStatusPushSetting(shouldBeShown: Boolean) {
        listingStatusPushSwitchGroup.visibility = if (shouldBeShown) View.VISIBLE else View.GONE
    }

    override fun setVisibilityOfLoginPushSetting(shouldBeShown: Boolean) {
        loginPushSwitchGroup.visibility = if (shouldBeShown) View.VISIBLE else View.GONE
    }
}
