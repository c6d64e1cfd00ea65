/*
 * Connects a Search to one bed-count range slider. A single SliderAdapter is built over the
 * caravan bedFrom and bedTo keys, and its config and state are wrapped in the SliderConfigurations
 * and SliderStates containers. configure is suspending and runs first; adaptToState and merge
 * reuse the bedsConfig it returns.
 */
package com.welnezo.search.ui.components.basic.slider

import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.sliders.SliderAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import javax.inject.Inject

class BasicDataSliderAdapter @Inject constructor(
    sliderFactory: SliderAdapter.Factory
) : ComponentAdapter<Search, SliderStates, SliderConfigurations> {

    private val sliderAdapter: SliderAdapter =
        sliderFactory.create(
            TypeAware.Caravan("caravans:bedFrom"),
            TypeAware.Caravan("caravans:bedTo")
        )

    override suspend fun configure(): SliderConfigurations {
        // The config is always forced to enabled, whatever the inner adapter reports.
        val config = sliderAdapter.configure().copy(enabled = true)
        return SliderConfigurations(config)
    }

    override fun adaptToState(external: Search, config: SliderConfigurations): SliderStates =
        SliderStates(sliderAdapter.adaptToState(external, config.bedsConfig))

    override fun merge(external: Search, internal: SliderStates, config: SliderConfigurations): Search =
        sliderAdapter.merge(external, internal.bedsState, config.bedsConfig)
}
