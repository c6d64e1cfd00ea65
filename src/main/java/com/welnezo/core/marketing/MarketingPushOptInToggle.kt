package com.welnezo.core.marketing

import javax.inject.Inject

/**
 * Whether the marketing push opt-in is on.
 */
class MarketingPushOptInToggle @Inject constructor() {
    fun isActive() = true
}
