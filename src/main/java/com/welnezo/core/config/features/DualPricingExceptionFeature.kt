/*
 * Returns a fixed false; the class reads no configuration.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether prices are shown with the dual-pricing exception (off).
 */
class DualPricingExceptionFeature @Inject constructor() {
    fun isActive() = false
}
