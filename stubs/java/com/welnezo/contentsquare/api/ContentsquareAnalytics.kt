package com.welnezo.contentsquare.api

import javax.inject.Inject

/**
 * Stand-in for the Contentsquare analytics SDK's wrapper (session replay), which is not served
 * here: it only keeps whether screens are masked.
 */
class ContentsquareAnalytics @Inject constructor() {
    var masked: Boolean = false
        private set

    fun handleMasking(mask: Boolean) {
        masked = mask
    }
}
