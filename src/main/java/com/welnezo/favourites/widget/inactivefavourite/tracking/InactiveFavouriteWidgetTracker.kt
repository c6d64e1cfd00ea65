/*
 * Sends one tap event to the dispatcher when the widget's dismiss button is used.
 */
package com.welnezo.favourites.widget.inactivefavourite.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the inactive-favourite widget.
 */
class InactiveFavouriteWidgetTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackDismissButton() {
        // Category All, page HOME and a fixed label set this tap apart from the other events of
        // the home page.
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "inactive_favourite_dismiss"))
    }
}
