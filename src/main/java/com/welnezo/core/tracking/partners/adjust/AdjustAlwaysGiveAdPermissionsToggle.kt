/*
 * Fixed switch whose isActive always returns false, with no stored state.
 */
package com.welnezo.core.tracking.partners.adjust

import javax.inject.Inject

/**
 * Developer toggle: ad permissions are given whatever the user's consent.
 */
class AdjustAlwaysGiveAdPermissionsToggle @Inject constructor() {
    fun isActive() = false
}
