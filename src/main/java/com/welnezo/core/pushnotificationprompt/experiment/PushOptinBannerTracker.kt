/*
 * Sends a tap event through EventDispatcher for each of the banner's two buttons.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the push opt-in banner.
 */
class PushOptinBannerTracker @Inject constructor(private val dispatcher: EventDispatcher) {

    fun trackPushOptinBannerSelectClick() = track("push-optin-banner-allow")

    fun trackPushOptinBannerCloseClick() = track("push-optin-banner-close")

    /**
     * Every tap uses the All category and the HOME page, so only the link id tells allow from
     * close.
     */
    private fun track(linkId: String) = dispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, linkId))
}
