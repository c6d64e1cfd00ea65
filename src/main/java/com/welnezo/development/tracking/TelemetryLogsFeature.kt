package com.welnezo.development.tracking

import javax.inject.Inject

/**
 * Developer toggle: the telemetry SDKs write their logs.
 */
class TelemetryLogsFeature @Inject constructor() {
    fun isActive() = false
}
