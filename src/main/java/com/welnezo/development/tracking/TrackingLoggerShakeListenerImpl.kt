package com.welnezo.development.tracking

import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.development.configuration.ui.TrackingLogConfiguration
import com.welnezo.development.configuration.ui.TrackingLogConfigurationStateReceiver
import kotlinx.coroutines.launch

/**
 * A shake opens the event log while events are collected; it follows each change of the tracking
 * log configuration.
 */
class TrackingLoggerShakeListenerImpl(
    private val toEventLoggerNavigator: ToEventLoggerNavigator,
    trackingLogConfigurationStateReceiver: TrackingLogConfigurationStateReceiver,
    trackingLogConfiguration: TrackingLogConfiguration,
    private val debugEventLoggerSetting: DebugEventLoggerSetting,
    externalScope: ExternalScope
) : TrackingLoggerShakeListener {

    private var trackingActive = trackingLogConfiguration.isActive()

    init {
        externalScope.defaultScope.launch {
            trackingLogConfigurationStateReceiver.states.collect { trackingActive = it }
        }
    }

    override fun onShake() {
        if (trackingActive || debugEventLoggerSetting.isActive()) toEventLoggerNavigator.toEventLogger()
    }
}
