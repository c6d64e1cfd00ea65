/*
 * Dispatches tap events on the registration page.
 */
package com.welnezo.ui.fragments.registration

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the registration screen's logout and the registration finished from an insertion.
 */
class FullRegisterScreenTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackLogout() = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.REGISTER, "logout"))

    /**
     * Both taps share category and page, and only the label tells them apart.
     */
    fun trackInsertionLogin() = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.REGISTER, "insertion_login"))
}
