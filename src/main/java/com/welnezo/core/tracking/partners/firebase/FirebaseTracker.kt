/*
 * Sends FirebaseEvent objects to Firebase Analytics through a wrapper and also hands each one to
 * the debug events recorder. It offers separate enablement checks for the remote configuration and
 * for the user's setting.
 */
package com.welnezo.core.tracking.partners.firebase

import androidx.core.os.bundleOf
import com.welnezo.core.tracking.EventTracker
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.development.tracking.DebugEventsRecorder
import com.welnezo.feature_toggle.api.Configuration
import javax.inject.Inject

class FirebaseTracker @Inject constructor(private val analyticsWrapper: FirebaseAnalyticsWrapper,
                                          private val debugEventsRecorder: DebugEventsRecorder
) :
    EventTracker<FirebaseEvent> {

    override fun getClazz() = FirebaseEvent::class.java

    override fun isEnabled(config: Configuration): Boolean =
        config.partners.tracking.googleAnalyticsEnabled

    override fun isEnabled(settings: UserSettingsRepository): Boolean = settings.googleAnalyticsEnabled



    override fun track(event: FirebaseEvent) {
        val eventName = event.eventName
        // The pairs are spread into bundleOf, which throws for value types a Bundle cannot hold.
        val attributes = event.attributes
            .map { it.key to it.value }
            .toTypedArray()

        analyticsWrapper.logEvent(eventName, bundleOf(*attributes))

        // This runs after logEvent, so if the wrapper throws, the event is not recorded.
        debugEventsRecorder.track(event)
    }
}
