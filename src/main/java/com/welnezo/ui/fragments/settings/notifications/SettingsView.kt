/*
 * Defines the contract for the notification settings screen: a toggle for each channel set from
 * checked and blocked flags, visibility switches for channels that may not be offered, and wiring
 * of toggle taps to NotificationSettingsUseCase.
 */
package com.welnezo.ui.fragments.settings.notifications

interface SettingsView {
    fun hidePushSetting()

    fun handleVisibilityOfChatPushSetting(shouldBeShown: Boolean)

    fun setChatPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun handleVisibilityOfMarketingPushSetting(shouldBeShown: Boolean)

    fun setLastSearchPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun setSaveSearchPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun hideSaveSearchPushingSetting()

    /**
     * Receives the use case so that an implementation can send toggle taps to its toggle methods,
     * and a separate callback for taps when push is disabled.
     */
    fun setToggleClickListeners(
        notificationSettingsUseCase: NotificationSettingsUseCase,
        onPushDisabledClicked: () -> Unit
    )

    fun setFavouritePushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun setVisibilityOfLoginPushSetting(shouldBeShown: Boolean)

    fun setLoginPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun setNewsRecommendationPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    fun setMarketingPushToggle(
        checked: Boolean,
        blocked: Boolean
    )

    /**
     * Shows or hides the listing-status row, which the use case stores under STOCK_LIST.
     */
    fun setVisibilityOfListingStatusPushSetting(shouldBeShown: Boolean)

    fun setListingStatusPushToggle(
        checked: Boolean,
        blocked: Boolean
    )
}
