/*
 * Forwards each tracked event to a tag manager wrapper, along with a data layer built from that
 * event, and also hands the event to a debug recorder. The wrapper is set up lazily on the first
 * track call, so construction does no setup. If setup yields null, the tag manager part is skipped
 * but recording still happens. Enablement is read from either the remote configuration or the user
 * settings flag.
 */
package com.welnezo.core.tracking.tagmanager

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import com.welnezo.core.tracking.EventTracker
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.tracking.DebugEventsRecorder
import com.welnezo.feature_toggle.api.Configuration

@StabilityInferred(parameters = 0)
class TealiumEventTracker(
    private val dataLayerBuilder: DataLayerBuilder,
    private val debugEventsRecorder: DebugEventsRecorder,
    application: Application,
    throwableReporter: ThrowableReporter,
    tealiumDevToggle : TealiumDevToggle,
    wrapper: TealiumTagManagerWrapper.Companion = TealiumTagManagerWrapper.Companion
) : EventTracker<TealiumEvent> {

    // Initialised on first use; stays null when the tag manager cannot be set up
    private val tagManagerLazy by lazy {
        wrapper.initOrNull(application, throwableReporter, tealiumDevToggle)
    }

    private val eventClass: Class<TealiumEvent> = TealiumEvent::class.java

    override fun getClazz(): Class<TealiumEvent> = eventClass

    override fun isEnabled(config: Configuration): Boolean = config.partners.tracking.tealiumEnabled

    override fun isEnabled(settings: UserSettingsRepository): Boolean = settings.tealiumEnabled

    override fun track(event: TealiumEvent) {
        // When the lazy value is null, the data layer is not built at all, because arguments of a
        // safe call are evaluated only after the null check.
        tagManagerLazy?.trackEvent(event.name, dataLayerBuilder.build(event))
        // Runs even when the tag manager is unavailable.
        debugEventsRecorder.track(event)
    }
}
