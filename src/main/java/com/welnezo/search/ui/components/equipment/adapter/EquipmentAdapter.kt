/*
 * Translates between a search and the equipment section. configure lists every equipment option's
 * label per vehicle type together with the labels of the default ones. adaptToState ticks a
 * checkbox for each option of the search's type that the search holds. merge rewrites the
 * equipment parameter from the ticked titles, then lets the bed type adapter write its chips.
 */
package com.welnezo.search.ui.components.equipment.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.equipment.EquipmentComponent.AllEquipmentsConfig
import com.welnezo.search.ui.components.equipment.EquipmentComponent.AllEquipmentsState
import com.welnezo.search.ui.components.equipment.EquipmentComponent.Config
import com.welnezo.search.ui.components.equipment.EquipmentComponent.State
import javax.inject.Inject

/**
 * Every equipment of the vehicle type as a checkbox over the equipment parameter (other sections'
 * equipment options in the search stay), and the caravans' bed type chips.
 */
internal class EquipmentAdapter @Inject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    private val translations: As24Translations
) : ComponentAdapter<Search, State, Config> {

    private val equipmentKeys = TypeAware.All(
        "cars:equipments:equipment_id", "bikes:equipments:equipment_id", "caravans:equipments:equipment_id",
        "transporters:equipments:equipment_id", "trailers:equipments:equipment_id"
    )
    /**
     * Only a caravan key is given here, unlike the equipment keys, which cover all five types.
     */
    private val bedTypeAdapter = chipGroupAdapterFactory.create(TypeAware.Caravan("caravans:bed_types"))

    private fun options(serviceType: ServiceType) = parameterManager.getOptionsForParameterKey(equipmentKeys.applyTo(serviceType))

    /** The equipments whose checkboxes show without being picked. */
    private val defaultIds = listOf("1", "2", "3", "4", "5")

    override suspend fun configure() = Config(
        allEquipmentsConfig = AllEquipmentsConfig(
            items = equipmentKeys.map { key -> parameterManager.getOptionsForParameterKey(key).map { SingleOptionCheckbox.Config(it.label) } },
            defaultItems = equipmentKeys.map { key ->
                parameterManager.getOptionsForParameterKey(key).filter { it.value in defaultIds }.map { it.label }
            }
        ),
        bedTypeConfig = bedTypeAdapter.configure().copy(title = translations[R.string.search_mask_bed_types], isSingleChoice = false)
    )

    override fun adaptToState(external: Search, config: Config): State {
        // Pools the values of every parameter in the search, so the membership check below looks
        // at all of them, not only the equipment parameter.
        val picked = external.asMap.values.flatten().toSet()
        return State(
            serviceType = external.serviceType,
            allEquipmentsState = AllEquipmentsState(options(external.serviceType).map { SingleOptionCheckbox.State(it in picked, it.label) }),
            bedTypeState = bedTypeAdapter.adaptToState(external, config.bedTypeConfig)
        )
    }

    override fun merge(external: Search, internal: State, config: Config): Search {
        val options = options(external.serviceType)
        // Checkboxes map back to options by title, so two options sharing a label are ticked or
        // cleared together.
        val selected = internal.allEquipmentsState.items.filter { it.isSelected }.map { it.title }.toSet()
        // The first option's parameter is the one rewritten; with no options for the type, the
        // search passes through unchanged. This type's options are removed and then re-added from
        // the ticked titles, while other values under that parameter are kept.
        val withEquipment = options.firstOrNull()?.let { first ->
            val kept = external.asMap[first.vehicleSearchParameter].orEmpty() - options.toSet()
            val all = kept + options.filter { it.label in selected }
            val others = external.asMap - first.vehicleSearchParameter
            // An empty result drops the parameter from the search instead of storing it with no
            // values.
            external.copy(asMap = if (all.isEmpty()) others else others + (first.vehicleSearchParameter to all))
        } ?: external
        // Bed types merge onto the search that already carries the equipment change.
        return bedTypeAdapter.merge(withEquipment, internal.bedTypeState, config.bedTypeConfig)
    }
}
