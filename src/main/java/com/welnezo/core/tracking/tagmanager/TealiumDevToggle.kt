/*
 * Holds a developer toggle that is hard-coded off: isActive always returns false.
 */
package com.welnezo.core.tracking.tagmanager

import javax.inject.Inject

/**
 * Developer toggle: the tag manager sends to its development environment.
 */
class TealiumDevToggle @Inject constructor() {
    fun isActive() = false
}
