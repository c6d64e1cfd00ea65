package com.welnezo.core.utils

import com.welnezo.BuildConfig

/**
 * Facts about the running build.
 */
object CommonHelper {
    /** True in the release build, which talks to the production hosts. */
    fun isRelease() = BuildConfig.BUILD_TYPE == "release"
}
