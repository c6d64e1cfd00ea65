/*
 * Serves the component machinery through three steps. configure loads options per vehicle type
 * once, adaptToState projects a search onto chip labels for its type, and merge writes the checked
 * chips back as one parameter.
 */
package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.parcelize.Parcelize

/**
 * Translates between a search and a chip group over one parameter per vehicle type.
 * Items are named by "key:value" in the configuration and by their labels in the state.
 */
class ChipGroupAdapter @AssistedInject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    @Assisted private val parameterKey: TypeAware<String>
) : ComponentAdapter<Search, ChipGroupControl.State, ChipGroupControl.Config> {

    @AssistedFactory
    interface Factory {
        /**
         * Dagger supplies the parameter manager, and callers pass only the keys.
         */
        fun create(parameterKey: TypeAware<String>): ChipGroupAdapter
    }

    /** One chip: its label and the option it selects. */
    @Parcelize
    data class ChipItem(val label: String, val option: VehicleSearchParameterOption) : Parcelable

    override suspend fun configure(): ChipGroupControl.Config = ChipGroupControl.Config(
        items = parameterKey.map { key -> parameterManager.getOptionsForParameterKey(key).map { ChipItem(it.label, it) } },
        title = null
    )

    override fun adaptToState(external: Search, config: ChipGroupControl.Config): ChipGroupControl.State {
        val items = config.items.applyTo(external.serviceType).orEmpty()
        // Maps "key:value" ids from the config to labels: an option with key k and value v is
        // found under "k:v".
        val labelOf = items.associate { "${it.option.vehicleSearchParameter.key}:${it.option.value}" to it.label }
        // Every option in the search counts as picked when it equals an item's option, whatever
        // parameter holds it.
        val picked = external.asMap.values.flatten().toSet()
        // Default and tracked ids that match no item are dropped by mapNotNull.
        return ChipGroupControl.State(
            allItems = items,
            selectedItems = items.filter { it.option in picked }.map { it.label },
            defaultItems = config.defaultItemValues.applyTo(external.serviceType).orEmpty().mapNotNull { labelOf[it] },
            itemsToTrack = config.itemValuesToTrack.applyTo(external.serviceType).orEmpty()
                .mapNotNull { (id, trackId) -> labelOf[id]?.let { it to trackId } },
            serviceType = external.serviceType
        )
    }

    override fun merge(external: Search, internal: ChipGroupControl.State, config: ChipGroupControl.Config): Search {
        // A vehicle type without a key leaves the search as it is.
        val key = parameterKey.applyTo(external.serviceType) ?: return external
        // Chips are matched by label, so items that share a label are selected together.
        val options = internal.allItems.filter { it.label in internal.selectedItems }.map { it.option }.toSet()
        val others = external.asMap.filterKeys { it.key != key }
        // All parameters with this key are replaced by one new entry, and with no chip checked the
        // parameter is removed entirely.
        return external.copy(asMap = if (options.isEmpty()) others else others + (VehicleSearchParameter(key, key) to options))
    }
}
