/*
 * Declares the hideable seller type filter entry, which opens its own destination and draws on one
 * key set.
 */
package com.welnezo.new_search.ui.screens.sellertype

import com.welnezo.new_search.navigation.SearchFilterDestination
import com.welnezo.new_search.ui.components.ComponentKeys
import com.welnezo.new_search.ui.components.FilterComponent
import com.welnezo.new_search.ui.components.FilterComponentConfig
import com.welnezo.search.R

/**
 * All properties have defaults, so a no-argument call yields the standard entry and copy can swap
 * any one.
 */
data class SellerTypeFilterComponent(
    override val config: FilterComponentConfig = FilterComponentConfig(
        isHideable = true,
        titleRes = R.string.search_mask_seller_label,
        iconRes = R.drawable.ic_seller,
    ),
    override val destination: SearchFilterDestination? = SearchFilterDestination.SellerTypeFilterDestination,
    override val subcomponents: List<ComponentKeys> = listOf(
        SellerTypeFilterComponentKeys.SellerTypeKeys,
    ),
) : FilterComponent
