/*
 * Describes a drawer entry by its slot, label, icon, visibility and target. It can handle a tap
 * itself instead of opening its target.
 */
package com.welnezo.navigation.draweritems

import android.content.Context
import androidx.annotation.DrawableRes
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.types.NavigationItemType

/**
 * An entry of the left-hand drawer.
 */
interface DrawerItem {
    val slot: Int
    val label: String

    @get:DrawableRes
    val drawableRes: Int
    val isVisible: Boolean

    fun asLegacy(): NavigationItemType

    fun target(): NavigationTarget

    /**
     * True when the item handled the selection itself, so its target is not opened.
     */
    fun onSelectCustomAction(context: Context): Boolean = false
}
