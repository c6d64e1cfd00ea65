/*
 * Turns notification toggle taps from the settings screen into stored channel settings, and
 * exposes all current channel settings as a stream. Most toggles send a tap event and then write
 * the channel's new enabled flag through the settings provider. The favourite and saved-search
 * toggles first run remote or repository work on the scheduling executor, commit only when it
 * succeeds, and write the opposite value when it fails. Every write goes through
 * updateChannelSetting, so each disable, including a revert to false, is reported to the app-rate
 * handler. subscribeToState rebuilds the whole snapshot from the provider on each view-state
 * emission.
 */
package com.welnezo.ui.fragments.settings.notifications

import com.welnezo.core.apprate.AppRateEventHandler
import com.welnezo.core.apprate.NegativeScore
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.push.saleforces.ContactAttribute
import com.welnezo.push.saleforces.SalesForceAttributeConfigurator
import com.welnezo.push.settings.NotificationChannelSetting
import com.welnezo.push.settings.NotificationChannels
import com.welnezo.push.settings.NotificationChannels.CHAT
import com.welnezo.push.settings.NotificationChannels.FAVOURITES
import com.welnezo.push.settings.NotificationChannels.LAST_SEARCHES
import com.welnezo.push.settings.NotificationChannels.MARKETING
import com.welnezo.push.settings.NotificationChannels.PUSH_LOGIN
import com.welnezo.push.settings.NotificationChannels.RECOMMENDATIONS
import com.welnezo.push.settings.NotificationChannels.SAVED_SEARCHES
import com.welnezo.push.settings.NotificationChannels.STOCK_LIST
import com.welnezo.push.settings.network.NotificationHubSettingsRepository
import com.welnezo.push.settings.network.NotificationSettingViewState
import com.welnezo.push.settings.network.NotificationSettingsProvider
import com.welnezo.savedsearch.SavedSearchRepository
import com.welnezo.ui.fragments.settings.profile.SETTINGS
import com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Every dependency is injected, and the class keeps no state of its own between calls.
 */
class NotificationSettingsUseCase
@Inject
constructor(
    private val savedSearchRepository: SavedSearchRepository,
    private val schedulingStrategy: SchedulingStrategy,
    private val eventDispatcher: EventDispatcher,
    private val notificationSettingsProvider: NotificationSettingsProvider,
    private val notificationHubSettingsRepository: NotificationHubSettingsRepository,
    private val notificationSettingViewState: NotificationSettingViewState,
    private val appRateEventHandler: AppRateEventHandler,
    private val salesForceAttributeConfigurator: SalesForceAttributeConfigurator,
    private val oktaPushEnrollmentConfigurator: OktaPushEnrollmentConfigurator
) {
    // Returns the first provider entry with this channel, or a disabled setting when there is
    // none; for example, a list without CHAT yields NotificationChannelSetting(CHAT, false).
    private fun findSettingForChannel(channel: NotificationChannels): NotificationChannelSetting =
        notificationSettingsProvider.notificationSettings
            .find { it.channel == channel }
            ?: NotificationChannelSetting(channel, false)

    // Only a disable counts as a negative score: a failed toggleFavouritePush(true) reverts with
    // false and scores, while a failed toggleFavouritePush(false) reverts with true and does not.
    private fun handlePushDisabled(enabled: Boolean) {
        if (!enabled) {
            appRateEventHandler.handle(NegativeScore.DisablePush)
        }
    }

    // The label joins the id and the suffix, so trackToggle("chat", true) sends "chat-toggle_on"
    // on the settings page.
    private fun trackToggle(id: String, enabled: Boolean) {
        val toggleText = if (enabled) "-toggle_on" else "-toggle_off"
        eventDispatcher.dispatch(
            TealiumEvent.Tap(
                CommonCategory.Individual,
                PageId.SETTINGS,
                id + toggleText
            )
        )
    }

    // Copies the channel's current setting with only enabled changed, keeping its other fields,
    // and hands the provider a one-element list.
    private fun updateChannelSetting(channel: NotificationChannels, enabled: Boolean) {
        handlePushDisabled(enabled)
        notificationSettingsProvider.updatePreferenceSettings(
            listOf(findSettingForChannel(channel).copy(enabled = enabled))
        )
    }

    // The attribute value is sent as the string "true" or "false".
    private fun updateContactAttribute(name: String, enabled: Boolean) {
        salesForceAttributeConfigurator.updateContactAttributes(ContactAttribute(name = name, value = enabled.toString()))
    }

    // The stream's emitted value is ignored; each emission re-reads all eight channels from the
    // provider through findSettingForChannel.
    fun subscribeToState(): Observable<NotificationSettingsState> =
        notificationSettingViewState.getStream()
            .map {
                NotificationSettingsState(
                    lastSearchPushState = findSettingForChannel(LAST_SEARCHES),
                    savedSearchPushSetting = findSettingForChannel(SAVED_SEARCHES),
                    favouritePushSetting = findSettingForChannel(FAVOURITES),
                    loginPushSetting = findSettingForChannel(PUSH_LOGIN),
                    recommendationPushSetting = findSettingForChannel(RECOMMENDATIONS),
                    marketingPushSetting = findSettingForChannel(MARKETING),
                    listingStatusPushSetting = findSettingForChannel(STOCK_LIST),
                    chatPushSetting = findSettingForChannel(CHAT)
                )
            }

    // Runs synchronously on the caller's thread with no remote call: it tracks first, then stores
    // the setting.
    fun toggleChatPush(enabled: Boolean) {
        trackToggle("chat", enabled)
        updateChannelSetting(CHAT, enabled)
    }

    // The remote hub update runs first. Tracking and the contact attribute change only after it
    // succeeds. On failure the previous value is stored again so the toggle is restored.
    fun toggleFavouritePush(enabled: Boolean): Disposable = notificationHubSettingsRepository.update(enabled)
        .subscribeOn(schedulingStrategy.getExecutor())
        .subscribeBy(
            onError = {
                // Revert the channel setting when the hub could not be updated
                updateChannelSetting(FAVOURITES, !enabled)
            },
            onSuccess = {
                updateChannelSetting(FAVOURITES, enabled)
                trackToggle("favourites", enabled)
                updateContactAttribute("push_favourites_toggle", enabled)
            }
        )

    // Tracked as "lastsearch" and stored under LAST_SEARCHES.
    fun toggleLastSearchPush(enabled: Boolean) {
        trackToggle("lastsearch", enabled)
        updateChannelSetting(LAST_SEARCHES, enabled)
    }

    // The listing-status toggle is tracked as "listingstatus" but stored under the STOCK_LIST
    // channel.
    fun toggleListingStatusPush(enabled: Boolean) {
        trackToggle("listingstatus", enabled)
        updateChannelSetting(STOCK_LIST, enabled)
    }

    // Okta enrollment is told of the new permission only after the local channel setting has been
    // written.
    fun toggleLoginPush(enabled: Boolean) {
        trackToggle("push_login", enabled)
        updateChannelSetting(PUSH_LOGIN, enabled)
        oktaPushEnrollmentConfigurator.permissionUpdated(enabled)
    }

    // Tracked as "marketing"; no contact attribute is sent, unlike the favourites toggle.
    fun toggleMarketingPush(enabled: Boolean) {
        trackToggle("marketing", enabled)
        updateChannelSetting(MARKETING, enabled)
    }

    // Tracked as "recommendations" and stored under RECOMMENDATIONS.
    fun toggleNewsAndRecommendationPush(enabled: Boolean) {
        trackToggle("recommendations", enabled)
        updateChannelSetting(RECOMMENDATIONS, enabled)
    }

    // Every saved search is updated before the channel setting changes. No observeOn is applied,
    // so both callbacks, including the provider write, run on the thread where the result arrives.
    fun toggleSavedSearchPush(enabled: Boolean): Disposable = savedSearchRepository.updateAll {
        // Each saved search is written back with only pushEnabled changed.
        savedSearchRepository.update(it.copy(pushEnabled = enabled))
    }.subscribeOn(schedulingStrategy.getExecutor())
        .subscribeBy(
            onError = {
                // Revert the channel setting when the saved searches could not be updated
                updateChannelSetting(SAVED_SEARCHES, !enabled)
            },
            onComplete = {
                trackToggle("savesearch", enabled)
                updateChannelSetting(SAVED_SEARCHES, enabled)
            }
        )
}
