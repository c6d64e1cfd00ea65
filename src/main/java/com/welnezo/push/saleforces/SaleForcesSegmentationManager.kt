/*
 * Filters pushes by the user's login state. A cached state is kept current by a coroutine, started
 * at construction, that collects UserStateChangeProvider's Rx stream as a Flow.
 * shouldMessageBeShown compares the message's "userState" custom key with that cache.
 */
package com.welnezo.push.saleforces

import com.welnezo.usermanagement.authentication.userstate.UserState
import com.welnezo.usermanagement.authentication.userstate.UserStateChangeProvider
import com.salesforce.marketingcloud.notifications.NotificationMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class SaleForcesSegmentationManager @Inject constructor(
    private val userStateChangeProvider: UserStateChangeProvider
) {
    /**
     * Starts as LoggedOut, so until the first emission arrives, messages keyed "authorized" are
     * hidden and messages keyed "unauthorized" are shown.
     */
    private var userState: UserState = UserState.LoggedOut

    init {
        CoroutineScope(Dispatchers.Default).launch {
            userStateChangeProvider.userState
                .asFlow()
                .collect(UserStateCollector())
        }
    }

    /**
     * Worked cases: a key of "authorized" shows only when LoggedIn, and "unauthorized" only when
     * LoggedOut. A missing key or any other value shows regardless of state.
     */
    fun shouldMessageBeShown(notificationMessage: NotificationMessage): Boolean {
        val isMessageForLoggedInUsers: Boolean =
            notificationMessage.customKeys()[USER_STATE_KEY] == USER_STATE_AUTHORIZED && userState is UserState.LoggedIn
        val isMessageForLoggedOutUsers: Boolean =
            notificationMessage.customKeys()[USER_STATE_KEY] == USER_STATE_UNAUTHORIZED && userState is UserState.LoggedOut
        // Messages not targeted at a user state are always shown
        return (notificationMessage.customKeys()[USER_STATE_KEY] != USER_STATE_AUTHORIZED &&
            notificationMessage.customKeys()[USER_STATE_KEY] != USER_STATE_UNAUTHORIZED) ||
            isMessageForLoggedInUsers ||
            isMessageForLoggedOutUsers
    }

    private companion object {
        const val USER_STATE_KEY = "userState"
        const val USER_STATE_UNAUTHORIZED = "unauthorized"
        const val USER_STATE_AUTHORIZED = "authorized"
    }

    private inner class UserStateCollector : FlowCollector<UserState> {
        /**
         * Each emission replaces the cached state, and the last value received is what later calls
         * to shouldMessageBeShown read.
         */
        override suspend fun emit(value: UserState) {
            userState = value
        }
    }
}
