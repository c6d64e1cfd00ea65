package com.welnezo.development.tracking

/**
 * Opens the event log when the device is shaken.
 */
interface TrackingLoggerShakeListener {
    fun onShake()
}
