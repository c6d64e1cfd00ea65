package com.welnezo.development.tracking

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.development.configuration.ui.TrackingLogConfiguration
import com.welnezo.development.configuration.ui.TrackingLogConfigurationStateReceiver
import kotlin.math.sqrt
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

    /** A shake: an acceleration above [SHAKE_THRESHOLD] times gravity. */
    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD) onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD = 2.7f
    }
}
