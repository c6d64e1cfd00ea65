/*
 * Sends one custom Tealium event for each successful login, on the login page, through the
 * EventDispatcher.
 */
package com.welnezo.ui.fragments

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.tracking.LOGIN
import com.welnezo.usermanagement.authentication.LoginEvent
import javax.inject.Inject

/**
 * Tracks a successful login with the kind of account.
 */
class LoginFirebaseTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    /**
     * The customer type of the user who logged in is the event's only extra value.
     */
    fun trackLogin(event: LoginEvent) = eventDispatcher.dispatch(
        TealiumEvent.Custom(LOGIN, PageId.LOGIN, CommonCategory.All, setOf(event.userInfo.customerType)))
}
