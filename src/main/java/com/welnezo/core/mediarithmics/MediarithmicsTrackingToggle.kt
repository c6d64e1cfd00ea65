/*
 * A constant toggle with no dependencies; isActive always returns true.
 */
package com.welnezo.core.mediarithmics

import javax.inject.Inject

/**
 * Whether the app's visits are tracked with Mediarithmics.
 */
class MediarithmicsTrackingToggle @Inject constructor() {
    fun isActive() = true
}
