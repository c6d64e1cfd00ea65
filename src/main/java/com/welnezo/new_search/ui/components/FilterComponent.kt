/*
 * Describes one filter entry: its configuration, an optional destination and the parameter keys of
 * its subcomponents.
 */
package com.welnezo.new_search.ui.components

import com.welnezo.new_search.navigation.SearchFilterDestination

/** One entry of the search filter screen: how it looks, where it leads, which search keys it covers. */
interface FilterComponent {
    val config: FilterComponentConfig
    val destination: SearchFilterDestination?
    val subcomponents: List<ComponentKeys>
}
