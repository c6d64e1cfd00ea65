/*
 * Maps a search's purchase price bounds to the price control's range and back, with the from and
 * to keys resolved per vehicle type. It takes the control's current state and copies only the
 * range into it, so the other fields of that state are kept.
 */
package com.welnezo.search.ui.components.pricepayment.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.search.ui.components.pricepayment.control.PriceFinanceControl
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Translates between a search and the typed purchase price range, over a from and a to parameter
 * per vehicle type.
 */
class PurchaseAdapter @AssistedInject constructor(
    @Assisted("from") private val from: TypeAware<String>,
    @Assisted("to") private val to: TypeAware<String>,
    private val parameterManager: VehicleSearchParameterManager
) {
    /** The purchase range needs no more than the given configuration. */
    fun configure(config: PriceFinanceControl.Config): PriceFinanceControl.Config = config

    /** [internal] with the search's purchase prices. */
    fun adaptToState(external: Search, config: PriceFinanceControl.Config, internal: PriceFinanceControl.State): PriceFinanceControl.State {
        // Resolves the key for the search's vehicle type and returns the first stored option's
        // value. It is null when the type has no key or the search lacks that parameter.
        fun value(key: TypeAware<String>) = key.applyTo(external.serviceType)
            ?.let { k -> external.asMap.entries.firstOrNull { it.key.key == k }?.value?.firstOrNull()?.value }
        // A missing bound stays null in the range.
        return internal.copy(priceRange = PriceFinanceControl.State.SelectedRange(value(from), value(to)))
    }

    /** The typed prices replace the search's; an empty one removes its bound. */
    fun merge(external: Search, internal: PriceFinanceControl.State, config: PriceFinanceControl.Config): Search {
        // These are the keys for this vehicle type; their entries are always dropped before the
        // typed values are added.
        val keys = listOfNotNull(from.applyTo(external.serviceType), to.applyTo(external.serviceType))
        val typed = listOf(from to internal.priceRange.from, to to internal.priceRange.to).mapNotNull { (key, value) ->
            val k = key.applyTo(external.serviceType)
            // Looks up the option by the combined key "key:value". Example: key k and typed 5000
            // give k:5000. An empty bound, or a lookup that gives null, adds nothing, so that
            // bound is removed.
            if (k == null || value == null) null else parameterManager.getOptionForOptionKey("$k:$value")
        }.associate { it.vehicleSearchParameter to setOf(it) }
        // Example: from 1000 with an empty to keeps only the from parameter, and the old to entry
        // is removed by the key filter.
        return external.copy(asMap = external.asMap.filterKeys { it.key !in keys } + typed)
    }

    @AssistedFactory
    interface Factory {
        /**
         * from and to are told apart by their Assisted names, because both have the same type.
         */
        fun create(@Assisted("from") from: TypeAware<String>, @Assisted("to") to: TypeAware<String>): PurchaseAdapter
    }
}
