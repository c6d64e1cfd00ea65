/*
 * Fixed switch whose isActive always returns true, with no stored state.
 */
package com.welnezo.core.ocs

import javax.inject.Inject

/**
 * Whether online car sales (Smyle) are offered. On here.
 */
class OcsToggle @Inject constructor() {
    fun isActive() = true
}
