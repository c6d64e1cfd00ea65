/*
 * A constant toggle with no dependencies; isActive never changes.
 */
package com.welnezo.core.leasing

import javax.inject.Inject

/**
 * Whether the leasing market and its info are offered. On here.
 */
class LeasingMarktToggle @Inject constructor() {
    fun isActive() = true
}
