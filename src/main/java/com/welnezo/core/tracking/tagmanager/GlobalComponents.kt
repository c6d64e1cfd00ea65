package com.welnezo.core.tracking.tagmanager

import com.welnezo.BuildConfig
import javax.inject.Inject

/**
 * The data layer values every tracked event carries.
 */
class GlobalComponents @Inject constructor() {
    val value: Map<String, Any?> = mapOf("app_version" to BuildConfig.VERSION_NAME, "brand" to BuildConfig.FLAVOR)
}
