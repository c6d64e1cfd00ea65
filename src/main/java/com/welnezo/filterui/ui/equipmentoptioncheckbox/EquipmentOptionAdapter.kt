/*
 * Resolves, per vehicle type, one option of an equipment parameter and maps the search to a
 * checkbox and back. option looks up the parameter key and the option id for the search's type,
 * and finds the option whose value matches. adaptToState checks the box when that option is in the
 * parameter's set. merge adds or removes only that option.
 */
package com.welnezo.filterui.ui.equipmentoptioncheckbox

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * One checkbox for one equipment option: checked means the option with id [optionIds] is among
 * the search's equipment ([keys]); the other equipment stays as it is.
 */
class EquipmentOptionAdapter @AssistedInject constructor(
    @Assisted("keys") private val keys: TypeAware<String>,
    @Assisted("optionIds") private val optionIds: TypeAware<String>,
    private val parameterManager: VehicleSearchParameterManager
) : ComponentAdapter<Search, SingleOptionCheckbox.State, SingleOptionCheckbox.Config> {

    /**
     * This is null when either lookup has no entry for the type, or when no option of the key has
     * the configured value.
     */
    private fun option(serviceType: ServiceType) = keys.applyTo(serviceType)?.let { key ->
        parameterManager.getOptionsForParameterKey(key).firstOrNull { it.value == optionIds.applyTo(serviceType) }
    }

    /**
     * The title comes from the first service type, in enum order, for which an option resolves.
     */
    override suspend fun configure() =
        SingleOptionCheckbox.Config(title = ServiceType.values().firstNotNullOfOrNull(::option)?.label)

    override fun adaptToState(external: Search, config: SingleOptionCheckbox.Config): SingleOptionCheckbox.State {
        val option = option(external.serviceType)
        val isSelected = option != null && external.asMap[option.vehicleSearchParameter].orEmpty().contains(option)
        // The box is available only when the option resolves for the search's type. It is hidden
        // only when hideable and unchecked.
        return SingleOptionCheckbox.State(
            isSelected = isSelected,
            hidden = config.hideable && !isSelected,
            title = option?.label ?: config.title.orEmpty(),
            available = option != null
        )
    }

    override fun merge(external: Search, internal: SingleOptionCheckbox.State, config: SingleOptionCheckbox.Config): Search {
        // A type without the option leaves the search unchanged.
        val option = option(external.serviceType) ?: return external
        // Take equipment {A, B} with this option as B. Unchecked gives {A}, checked keeps {A, B},
        // and {B} unchecked drops the parameter entirely.
        val others = external.asMap[option.vehicleSearchParameter].orEmpty() - option
        val options = if (internal.isSelected) others + option else others
        // An emptied parameter is removed from the map rather than kept with an empty set.
        return external.copy(
            asMap = if (options.isEmpty()) external.asMap - option.vehicleSearchParameter
            else external.asMap + (option.vehicleSearchParameter to options)
        )
    }

    /**
     * Both assisted arguments share the type TypeAware<String>, so Dagger needs the "keys" and
     * "optionIds" names to tell them apart.
     */
    @AssistedFactory
    interface Factory {
        fun create(@Assisted("keys") keys: TypeAware<String>, @Assisted("optionIds") optionIds: TypeAware<String>): EquipmentOptionAdapter
    }
}
