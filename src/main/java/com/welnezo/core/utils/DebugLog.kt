/*
 * Messages reach Log.d only when BuildConfig.DEBUG is true; other builds drop them silently.
 */
package com.welnezo.core.utils

import android.util.Log
import com.welnezo.BuildConfig

/**
 * Logs to the device log in debug builds only.
 */
object DebugLog {
    fun d(tag: String, message: String) {
        if (BuildConfig.DEBUG) Log.d(tag, message)
    }
}
