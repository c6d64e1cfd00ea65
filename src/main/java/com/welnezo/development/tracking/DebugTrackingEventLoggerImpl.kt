package com.welnezo.development.tracking

import android.util.Log

/**
 * Writes debug events to the log while debug events collection is on.
 */
class DebugTrackingEventLoggerImpl(private val debugEventLoggerSetting: DebugEventLoggerSetting) : DebugTrackingEventLogger {

    override fun log(title: String, message: String) {
        if (debugEventLoggerSetting.isActive()) Log.d(title, message)
    }
}
