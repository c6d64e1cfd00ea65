/*
 * Sends Tealium events for the login screen through the EventDispatcher: a screen view tagged with
 * where it was opened from, and a tap.
 */
package com.welnezo.ui.fragments

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.components.CommonLayerComponent
import com.welnezo.core.types.LoginFragmentCalledFromType
import javax.inject.Inject

/**
 * Tracks the login screen: its view, by entry point, and logins started from the favourites.
 */
class LoginScreenTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    /**
     * The entry point reaches the event only as its screen name, wrapped in a single common layer
     * component.
     */
    fun trackScreenView(pageId: PageId, calledFrom: LoginFragmentCalledFromType) = eventDispatcher.dispatch(
        TealiumEvent.ScreenView(CommonCategory.All, pageId, setOf(CommonLayerComponent(calledFrom.screenName()))))

    /**
     * Dispatched as a tap labelled "login" on whichever page id the caller passes.
     */
    fun trackLoginFromFavourites(pageId: PageId) =
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, pageId, "login"))
}
