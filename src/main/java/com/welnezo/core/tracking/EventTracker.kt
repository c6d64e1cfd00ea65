/*
 * Contract a tracker implements to receive events of its class from EventDispatcher. Both enabled
 * checks default to true, so a tracker that overrides neither gets every matching event.
 */
package com.welnezo.core.tracking

import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.feature_toggle.api.Configuration

/**
 * Sends the events of one class to one analytics partner.
 */
interface EventTracker<T : Any> {
    fun getClazz(): Class<T>

    fun track(event: T)

    /** Whether the remote configuration lets this partner track. */
    fun isEnabled(config: Configuration): Boolean = true

    /** Whether the user consented to this partner. */
    fun isEnabled(settings: UserSettingsRepository): Boolean = true
}
