/*
 * Returns the version name compiled into BuildConfig at build time, not read at runtime.
 */
package com.welnezo.core.persistency.preferences

import com.welnezo.BuildConfig
import javax.inject.Inject

/**
 * Facts about this installation of the app.
 */
class AppInfoRepository @Inject constructor() {
    fun getVersionName(): String = BuildConfig.VERSION_NAME
}
