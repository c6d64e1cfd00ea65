/*
 * Supplies a fixed ordering of filter components, identified by their fully qualified Java class
 * names, seller type first.
 */
package com.welnezo.new_search.ui.componentprovider.providers

import com.welnezo.new_search.ui.screens.sellertype.SellerTypeFilterComponent
import com.welnezo.new_search.ui.screens.showcase.ShowcaseComponent

private val order = listOf(
    SellerTypeFilterComponent::class.java.name,
    ShowcaseComponent::class.java.name
)

fun getFilterComponentOrder() = order
