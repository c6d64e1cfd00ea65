/*
 * isActive always returns true; nothing is read or stored.
 */
package com.welnezo.superdeal

import javax.inject.Inject

/**
 * Whether the search mask offers the super deal filter and its info. On here.
 */
class SuperDealsFilterToggle @Inject constructor() {
    fun isActive() = true
}
