/*
 * Sends one tap event per change of the opt-in switch, in the all-pages category with the page
 * passed in. True gives the label chat_opt_in and false gives chat_opt_out.
 */
package com.welnezo.chat.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the sellers' chat opt-in switch.
 */
class SellerTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackSwitchClicked(pageId: PageId, sellerChatOptIn: Boolean) =
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, pageId, if (sellerChatOptIn) "chat_opt_in" else "chat_opt_out"))
}
