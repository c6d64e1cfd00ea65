package com.welnezo.development.tracking

import android.hardware.SensorEventListener

/**
 * Hears the accelerometer and opens the event log when the device is shaken.
 */
interface TrackingLoggerShakeListener : SensorEventListener {
    fun onShake()
}
