/*
 * Turns a from and a to parameter into step indices on a slider and back again. sliderState gets
 * both option lists for the search's vehicle type and wraps them in a SliderState. adaptToState
 * finds the first selected option in each list to set the handles, or uses the open ends when none
 * is found. merge replaces both parameters with the options at the slider's indices.
 */
package com.welnezo.filterui.ui.sliders

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.ui.SliderState
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Translates between a search and a slider over a from and a to parameter; the slider's ends
 * leave the range open.
 */
class SliderAdapter @AssistedInject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    @Assisted("from") private val from: TypeAware<String>,
    @Assisted("to") private val to: TypeAware<String>
) : ComponentAdapter<Search, SliderControl.State, SliderControl.Config> {

    /**
     * Both assisted arguments are TypeAware<String>, so the "from" and "to" names tell Dagger
     * which is which.
     */
    @AssistedFactory
    interface Factory {
        fun create(@Assisted("from") from: TypeAware<String>, @Assisted("to") to: TypeAware<String>): SliderAdapter
    }

    /**
     * The config always has enabled set to false, which the control's bind applies to the slider.
     */
    override suspend fun configure() = SliderControl.Config(enabled = false)

    private fun sliderState(search: Search): SliderState? {
        val fromOptions = parameterManager.getOptionsForParameterKey(from.applyTo(search.serviceType))
        val toOptions = parameterManager.getOptionsForParameterKey(to.applyTo(search.serviceType))
        // This is null when either parameter has no options for the search's type.
        return if (fromOptions.isEmpty() || toOptions.isEmpty()) null else SliderState.padded(fromOptions, toOptions)
    }

    override fun adaptToState(external: Search, config: SliderControl.Config): SliderControl.State {
        // With zero steps the control skips setting up its slider.
        val slider = sliderState(external) ?: return SliderControl.State(available = false, fromIndex = 0, toIndex = 0, steps = 0)
        // Every selected option of every parameter is searched, not just these two.
        val picked = external.asMap.values.flatten().toSet()
        // Matching at index 3 gives 3; no match, which gives -1, or a match at 0 gives the open
        // start 0.
        val fromIndex = slider.fromOptions.indexOfFirst { it != null && it in picked }.takeIf { it > 0 } ?: 0
        // With no match, the handle sits at the last index, the open top end.
        val toIndex = slider.toOptions.indexOfFirst { it != null && it in picked }.takeIf { it > 0 } ?: slider.toOptions.lastIndex
        return SliderControl.State(fromIndex = fromIndex, toIndex = toIndex, steps = slider.fromOptions.size)
    }

    override fun merge(external: Search, internal: SliderControl.State, config: SliderControl.Config): Search {
        val slider = sliderState(external) ?: return external
        // Indices out of range, and null entries such as the open ends, add nothing, so that end
        // of the range stays open.
        val picked = listOfNotNull(slider.fromOptions.getOrNull(internal.fromIndex), slider.toOptions.getOrNull(internal.toIndex))
        return external.copy(
            asMap = external.asMap.filterKeys { it.key != slider.fromKey && it.key != slider.toKey } +
                picked.associate { it.vehicleSearchParameter to setOf(it) }
        )
    }
}
