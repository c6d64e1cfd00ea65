/*
 * Drives the notification settings screen from a stream of NotificationSettingsState. bind wires
 * the view's toggle clicks to NotificationSettingsUseCase and subscribes to its state, and each
 * emitted state is pushed into the view row by row. Some rows are shown only when a feature toggle
 * or account condition holds. unbind ends the subscription held in the shared CompositeDisposable.
 */
package com.welnezo.ui.fragments.settings.notifications

import com.welnezo.chat.usecases.GetSdkInitialisedUseCase
import com.welnezo.core.config.features.ChatFeature
import com.welnezo.core.config.features.OktaDealerPushLoginToggle
import com.welnezo.core.marketing.MarketingPushOptInToggle
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.push.settings.NotificationChannelSetting
import com.welnezo.stocklist.alerts.ListingStatusPushNotificationToggle
import com.welnezo.usermanagement.authentication.UserAccountManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class NotificationSettingsPresenter @Inject constructor(
    private val notificationSettingsUseCase: NotificationSettingsUseCase,
    private val throwableReporter: ThrowableReporter,
    private val schedulingStrategy: SchedulingStrategy,
    private val marketingPushOptInToggle: MarketingPushOptInToggle,
    private val chatFeature: ChatFeature,
    private val listingStatusPushNotificationToggle: ListingStatusPushNotificationToggle,
    private val userAccountManager: UserAccountManager,
    private val oktaDealerPushLoginToggle: OktaDealerPushLoginToggle,
    private val getSdkInitialisedUseCase: GetSdkInitialisedUseCase
) {

    /**
     * Holds the state subscription made in bind so that unbind can end it. Because unbind calls
     * clear, the container stays usable for a later bind.
     */
    private val disposables = CompositeDisposable()

    private fun updateChatPushSetting(
        fragment: SettingsView,
        chatPushState: NotificationChannelSetting
    ) {
        // All three conditions must hold. For example, an existing account with the chat SDK
        // initialised but ChatFeature inactive gives false, so the row is hidden and its toggle is
        // not set.
        val shouldDisplayChatToggle = userAccountManager.existsAccount()
            && getSdkInitialisedUseCase.isSdkInitialised()
            && chatFeature.isActive()
        fragment.handleVisibilityOfChatPushSetting(shouldDisplayChatToggle)

        if (shouldDisplayChatToggle)
            fragment.setChatPushToggle(chatPushState.enabled, chatPushState.blocked)
    }

    /**
     * The last-search, recommendation, favourite and saved-search rows have no visibility rule
     * here, so their enabled and blocked flags are always applied.
     */
    private fun updateLastSearchPushSetting(
        fragment: SettingsView,
        lastSearchPushState: NotificationChannelSetting
    ) {
        fragment.setLastSearchPushToggle(lastSearchPushState.enabled, lastSearchPushState.blocked)

    }

    private fun updateListingStatusPushSetting(
        fragment: SettingsView,
        listingStatusPushSetting: NotificationChannelSetting
    ) {
        // The toggle is read on every state emission, so a change in it shows or hides the row
        // when the next state arrives.
        val isListingStatusPushSettingActive = listingStatusPushNotificationToggle.isActive()
        fragment.setVisibilityOfListingStatusPushSetting(isListingStatusPushSettingActive)
        if (isListingStatusPushSettingActive)
            fragment.setListingStatusPushToggle(listingStatusPushSetting.enabled, listingStatusPushSetting.blocked)
    }

    private fun updateLoginPushSetting(
        fragment: SettingsView,
        loginPushSetting: NotificationChannelSetting
    ) {
        // The row is shown only to dealer accounts with the dealer push-login toggle active. Its
        // enabled and blocked flags are passed to the view even when the row is hidden.
        val shouldDisplayLoginToggle =
            userAccountManager.isDealer && oktaDealerPushLoginToggle.isActive()
        fragment.setVisibilityOfLoginPushSetting(shouldDisplayLoginToggle)
        fragment.setLoginPushToggle(loginPushSetting.enabled, loginPushSetting.blocked)
    }

    private fun updateMarketingPushSetting(
        fragment: SettingsView,
        marketingPushState: NotificationChannelSetting
    ) {
        val isMarketingPushSettingActive = marketingPushOptInToggle.isActive()
        fragment.handleVisibilityOfMarketingPushSetting(isMarketingPushSettingActive)
        if (isMarketingPushSettingActive)
            fragment.setMarketingPushToggle(marketingPushState.enabled, marketingPushState.blocked)
    }

    private fun updateRecommendationPushSetting(
        fragment: SettingsView,
        recommendationsPushSetting: NotificationChannelSetting
    ) {
        fragment.setNewsRecommendationPushToggle(
            recommendationsPushSetting.enabled,
            recommendationsPushSetting.blocked
        )

    }

    private fun updateFavouritePushSetting(
        fragment: SettingsView,
        favouritePushSetting: NotificationChannelSetting
    ) {
        fragment.setFavouritePushToggle(favouritePushSetting.enabled, favouritePushSetting.blocked)
    }

    private fun updateSavedSearchPushSetting(
        fragment: SettingsView,
        savedSearchPushSetting: NotificationChannelSetting
    ) {
        fragment.setSaveSearchPushToggle(
            savedSearchPushSetting.enabled,
            savedSearchPushSetting.blocked
        )
    }

    /**
     * Applies all eight channel settings from one state in a fixed order, so each emission
     * refreshes the whole screen, not just the row that changed.
     */
    private fun updateAllSettings(
        settingsView: SettingsView,
        settingsState: NotificationSettingsState
    ) {
        updateSavedSearchPushSetting(settingsView, settingsState.savedSearchPushSetting)
        updateFavouritePushSetting(settingsView, settingsState.favouritePushSetting)
        updateLoginPushSetting(settingsView, settingsState.loginPushSetting)
        updateRecommendationPushSetting(settingsView, settingsState.recommendationPushSetting)
        updateLastSearchPushSetting(settingsView, settingsState.lastSearchPushState)
        updateMarketingPushSetting(settingsView, settingsState.marketingPushSetting)
        updateListingStatusPushSetting(settingsView, settingsState.listingStatusPushSetting)
        updateChatPushSetting(settingsView, settingsState.chatPushSetting)
    }

    fun bind(settingsView: SettingsView, openDialog: () -> Unit) {
        // The view receives the use case so it can act on toggle changes. The lambda only forwards
        // to openDialog, and the view decides when to call it.
        settingsView.setToggleClickListeners(notificationSettingsUseCase) {
            openDialog()
        }

        // State is produced on the executor scheduler and delivered on the notifier, so view
        // updates run there. An error is reported and, as RxJava does, ends the stream until bind
        // is called again.
        disposables += notificationSettingsUseCase.subscribeToState()
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribeBy(
                onError = throwableReporter::report,
                onNext = { updateAllSettings(settingsView, it) }
            )
    }

    fun unbind() {
        disposables.clear()
    }
}
