/*
 * Reads the configuration on each call, so the answer follows rotation; an undefined orientation
 * counts as not landscape.
 */
package com.welnezo.core.utils

import android.content.Context
import android.content.res.Configuration

/**
 * Facts about the device's screen.
 */
object ViewUtils {
    fun isDeviceInLandscape(context: Context) =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
