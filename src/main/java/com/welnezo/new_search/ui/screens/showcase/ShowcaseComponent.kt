/*
 * Describes a filter component for showcasing all components, with a development drawer icon,
 * leading to the showcase destination and having no subcomponents.
 */
package com.welnezo.new_search.ui.screens.showcase

import com.welnezo.new_search.navigation.SearchFilterDestination
import com.welnezo.new_search.ui.components.ComponentKeys
import com.welnezo.new_search.ui.components.FilterComponent
import com.welnezo.new_search.ui.components.FilterComponentConfig
import com.welnezo.search.R

/**
 * Every property has a default, so a bare constructor call yields the whole showcase entry.
 */
data class ShowcaseComponent(
    override val config: FilterComponentConfig = FilterComponentConfig(
        true,
        null,
        "Showcase all components",
        R.drawable.drawer_development
    ),
    override val destination: SearchFilterDestination = SearchFilterDestination.ShowcaseDestination,
    override val subcomponents: List<ComponentKeys> = emptyList()
) : FilterComponent
