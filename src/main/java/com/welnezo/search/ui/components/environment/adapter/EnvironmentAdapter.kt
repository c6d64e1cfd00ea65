/*
 * Builds the environment section from four shared control adapters, one per parameter key family.
 * configure must run first, since its ComponentConfig is passed back into adaptToState and merge;
 * adaptToState reads each control's state from the search, and merge writes them back in a fixed
 * chain.
 */
package com.welnezo.search.ui.components.environment.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.environment.EnvironmentComponent.ComponentConfig
import com.welnezo.search.ui.components.environment.EnvironmentComponent.State
import javax.inject.Inject

/**
 * Emission class and sticker chips and the particulate filter and catalytic converter
 * checkboxes, each over its own parameter; the latter three stay behind "show more".
 */
class EnvironmentAdapter @Inject constructor(
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    singleOptionAdapterFactory: SingleOptionAdapter.Factory
) : ComponentAdapter<Search, State, ComponentConfig> {

    /**
     * One key per vehicle type: keys("emission_class") gives "cars:emission_class" through
     * "trailers:emission_class", so one control serves every type.
     */
    private fun keys(name: String) =
        TypeAware.All("cars:$name", "bikes:$name", "caravans:$name", "transporters:$name", "trailers:$name")

    private val emissionClassAdapter = chipGroupAdapterFactory.create(keys("emission_class"))
    private val emissionLabelAdapter = chipGroupAdapterFactory.create(keys("emission_sticker"))
    private val particulateFilterAdapter = singleOptionAdapterFactory.create(keys("particulate_filter"))
    private val catalyticConverterAdapter = singleOptionAdapterFactory.create(keys("catalytic_converter"))

    /**
     * The sticker chips become hideable and allow several picks; the emission class keeps its
     * adapter's default config.
     */
    override suspend fun configure() = ComponentConfig(
        emissionClass = emissionClassAdapter.configure(),
        emissionLabel = emissionLabelAdapter.configure().copy(hideable = true, isSingleChoice = false),
        particulateFilter = particulateFilterAdapter.configure().copy(hideable = true),
        catalyticConverter = catalyticConverterAdapter.configure().copy(hideable = true)
    )

    /**
     * Each control reads its own part of the same search, using the config configure produced.
     */
    override fun adaptToState(external: Search, config: ComponentConfig) = State(
        serviceType = external.serviceType,
        emissionClass = emissionClassAdapter.adaptToState(external, config.emissionClass),
        emissionLabel = emissionLabelAdapter.adaptToState(external, config.emissionLabel),
        particulateFilter = particulateFilterAdapter.adaptToState(external, config.particulateFilter),
        catalyticConverter = catalyticConverterAdapter.adaptToState(external, config.catalyticConverter)
    )

    override fun merge(external: Search, internal: State, config: ComponentConfig): Search {
        // Each merge takes the search the previous step returned, so all four controls' changes
        // accumulate; starting each step from external would keep only the last one.
        val withClass = emissionClassAdapter.merge(external, internal.emissionClass, config.emissionClass)
        val withLabel = emissionLabelAdapter.merge(withClass, internal.emissionLabel, config.emissionLabel)
        val withFilter = particulateFilterAdapter.merge(withLabel, internal.particulateFilter, config.particulateFilter)
        return catalyticConverterAdapter.merge(withFilter, internal.catalyticConverter, config.catalyticConverter)
    }
}
