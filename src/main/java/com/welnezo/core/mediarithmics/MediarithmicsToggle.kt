/*
 * A constant toggle; isActive always returns true.
 */
package com.welnezo.core.mediarithmics

import javax.inject.Inject

/**
 * Whether audience segments are fetched from Mediarithmics.
 */
class MediarithmicsToggle @Inject constructor() {
    fun isActive() = true
}
