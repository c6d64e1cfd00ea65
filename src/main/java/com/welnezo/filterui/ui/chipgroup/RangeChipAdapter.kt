/*
 * Works like ChipGroupAdapter, but for ranges. configure loads the from and to options per type,
 * adaptToState finds the chosen ends in a search, and merge writes them back. The two ends are
 * independent, and either may be unset.
 */
package com.welnezo.filterui.ui.chipgroup

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Translates between a search and a range chip group over a from and a to parameter per vehicle
 * type. Default chips are named by "key:value" of their from and to options.
 */
class RangeChipAdapter @AssistedInject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    @Assisted("from") private val from: TypeAware<String>,
    @Assisted("to") private val to: TypeAware<String>
) : ComponentAdapter<Search, RangeChipGroupState, RangeChipGroupConfiguration> {

    @AssistedFactory
    interface Factory {
        /**
         * The "from" and "to" qualifiers let Dagger tell apart two assisted parameters of the same
         * type.
         */
        fun create(@Assisted("from") from: TypeAware<String>, @Assisted("to") to: TypeAware<String>): RangeChipAdapter
    }

    /**
     * No default chips for any type.
     */
    override suspend fun configure() = RangeChipGroupConfiguration(
        from = from.map { parameterManager.getOptionsForParameterKey(it) },
        to = to.map { parameterManager.getOptionsForParameterKey(it) },
        defaultChipItems = TypeAware.All(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    )

    override fun adaptToState(external: Search, config: RangeChipGroupConfiguration): RangeChipGroupState {
        val fromOptions = config.from?.applyTo(external.serviceType).orEmpty()
        val toOptions = config.to?.applyTo(external.serviceType).orEmpty()
        val picked = external.asMap.values.flatten().toSet()
        // The first from option and the first to option found in the search become the selection;
        // a search with only a from option gives RangeChip(from, null).
        val selected = RangeChip(fromOptions.firstOrNull { it in picked }, toOptions.firstOrNull { it in picked })
        // selected is null when neither end is found.
        return RangeChipGroupState(
            fromItems = fromOptions.map { RangeChip(from = it) },
            toItems = toOptions.map { RangeChip(to = it) },
            selected = selected.takeIf { it.from != null || it.to != null }
        )
    }

    override fun merge(external: Search, internal: RangeChipGroupState, config: RangeChipGroupConfiguration): Search {
        val keys = listOfNotNull(from.applyTo(external.serviceType), to.applyTo(external.serviceType))
        val picked = listOfNotNull(internal.selected?.from, internal.selected?.to)
            .associate { it.vehicleSearchParameter to setOf(it) }
        // The old entries of both keys are removed first. Each set end is then added under its own
        // parameter as a one-element set, so a cleared selection removes both.
        return external.copy(asMap = external.asMap.filterKeys { it.key !in keys } + picked)
    }
}

