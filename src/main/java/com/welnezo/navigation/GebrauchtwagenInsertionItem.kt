/*
 * Fixed bottom bar entry labelled "Verkaufen" that opens the selling partnership fragment. It is
 * always visible and maps to the legacy insertion type.
 */
package com.welnezo.navigation

import com.welnezo.R
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.types.NavigationItemType
import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.utils.SellingPartnershipFragment

object GebrauchtwagenInsertionItem : BottomBarItem {
    private const val sellLabel = "Verkaufen"

    override val slot: Int
        get() = 6

    override val isVisible: Boolean
        get() = true

    /**
     * Delegates to the default name implementation in BottomBarItem.
     */
    override val name: String
        get() = super.name

    override val label: String
        get() = sellLabel

    override val drawableRes: Int
        get() = R.drawable.bottombar_offer

    /**
     * Builds a new target on every call from the label, the fragment class name, null and a
     * constructor reference.
     */
    override fun target(): NavigationTarget =
        NavigationTarget.Fragment(
            label,
            SellingPartnershipFragment::class.java.name,
            null,
            ::SellingPartnershipFragment
        )

    override fun asLegacy(): NavigationItemType = NavigationItemType.INSERTION
}
