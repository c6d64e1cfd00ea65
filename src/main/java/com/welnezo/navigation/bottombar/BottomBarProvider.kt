/*
 * A source of bottom bar entries, which reports whether it is currently active.
 */
package com.welnezo.navigation.bottombar

/**
 * Supplies the bottom bar's entries while it is active.
 */
interface BottomBarProvider {
    fun isActive(): Boolean

    fun items(): List<BottomBarItem>
}
