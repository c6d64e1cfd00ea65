/*
 * Describes a bottom bar entry by its slot, visibility, label, icon and target. asLegacy maps it
 * to the older item type.
 */
package com.welnezo.navigation.bottombar

import androidx.annotation.DrawableRes
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.types.NavigationItemType

/**
 * An entry of the bottom bar.
 */
interface BottomBarItem {
    val slot: Int
    val isVisible: Boolean
    /**
     * Defaults to the implementing class's simple name, so two entries of the same class share a
     * name.
     */
    val name: String
        get() = javaClass.simpleName
    val label: String

    @get:DrawableRes
    val drawableRes: Int

    fun target(): NavigationTarget

    fun asLegacy(): NavigationItemType
}
