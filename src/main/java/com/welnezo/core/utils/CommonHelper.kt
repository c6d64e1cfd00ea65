package com.welnezo.core.utils

import android.content.Context
import com.welnezo.BuildConfig

/**
 * Facts about the running build.
 */
object CommonHelper {
    /** True in the release build, which talks to the production hosts. */
    fun isRelease() = BuildConfig.BUILD_TYPE == "release"

    /** A device whose smallest width is 600dp or more. */
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
}
