/*
 * A constant toggle; isActive always returns false, so the test bucket stays off.
 */
package com.welnezo.core.mediarithmics

import javax.inject.Inject

/**
 * Developer toggle: Mediarithmics tracks into its test bucket.
 */
class MediarithmicsTrackingTestBucketToggle @Inject constructor() {
    fun isActive() = false
}
