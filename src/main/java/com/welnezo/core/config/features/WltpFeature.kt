/*
 * Returns a fixed true; the class reads no configuration.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether consumption is shown with WLTP values.
 */
class WltpFeature @Inject constructor() {
    fun isActive() = true
}
