/*
 * Has no state and no dependencies, so its answer is constant.
 */
package com.welnezo.core.leasing

import javax.inject.Inject

/**
 * Whether the search mask offers the leasing-only filter. On here.
 */
class LeasingFeatureToggle @Inject constructor() {
    fun isOnlyLeasingMarktActive() = true
}
