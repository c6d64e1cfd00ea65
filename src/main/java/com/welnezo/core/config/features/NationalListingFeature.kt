/*
 * Returns a fixed true; the class reads no configuration.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether listings from the whole country are marked as such.
 */
class NationalListingFeature @Inject constructor() {
    fun isActive() = true
}
