/*
 * Returns a fixed true; unlike the configured features, it reads no stored state.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether the search mask offers the online car sales (Smyle) info. On here.
 */
class SmyleAwarenessToggle @Inject constructor() {
    fun isActive() = true
}
