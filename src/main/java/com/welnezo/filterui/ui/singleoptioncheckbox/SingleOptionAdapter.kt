/*
 * Maps a search to a single checkbox and back, using the first option of the parameter key that
 * fieldDescriptor gives for the search's vehicle type. adaptToState checks the box when that
 * option is in the search. merge replaces the parameter's whole value with that option alone, or
 * removes the parameter. isActive and disableable only shape the state's availability and enabled
 * flag.
 */
package com.welnezo.filterui.ui.singleoptioncheckbox

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Translates between a search and one checkbox: checked means the parameter's single option is
 * in the search. A type without a key, or an inactive adapter, shows no checkbox.
 */
class SingleOptionAdapter @AssistedInject constructor(
    @Assisted private val fieldDescriptor: TypeAware<String>,
    @Assisted("isActive") private val isActive: Boolean,
    @Assisted("disableable") private val disableable: Boolean,
    @Assisted("keepUnchecked") private val keepUnchecked: Boolean,
    private val parameterManager: VehicleSearchParameterManager
) : ComponentAdapter<Search, SingleOptionCheckbox.State, SingleOptionCheckbox.Config> {

    /**
     * Only the parameter's first option counts; any further options are ignored.
     */
    private fun option(key: String) = parameterManager.getOptionsForParameterKey(key).firstOrNull()

    /**
     * The title comes from the first service type, in enum order, that has a key with options.
     */
    override suspend fun configure() = SingleOptionCheckbox.Config(
        title = ServiceType.values().firstNotNullOfOrNull { fieldDescriptor.applyTo(it)?.let(::option) }?.label
    )

    override fun adaptToState(external: Search, config: SingleOptionCheckbox.Config): SingleOptionCheckbox.State {
        // This is null when the type has no key or the key has no options.
        val option = fieldDescriptor.applyTo(external.serviceType)?.let(::option)
        val isSelected = option != null && external.asMap[option.vehicleSearchParameter].orEmpty().contains(option)
        return SingleOptionCheckbox.State(
            isSelected = isSelected,
            hidden = config.hideable && !isSelected,
            title = option?.label ?: config.title.orEmpty(),
            isEnabled = !disableable || option != null,
            isMultiline = config.isMultiline,
            available = isActive && option != null
        )
    }

    /** A checked box writes its option; an unchecked one removes it. */
    override fun merge(external: Search, internal: SingleOptionCheckbox.State, config: SingleOptionCheckbox.Config): Search {
        val option = fieldDescriptor.applyTo(external.serviceType)?.let(::option) ?: return external
        // All options of the parameter are dropped first. So with {opt, other}, checked gives
        // {opt} and unchecked removes the parameter.
        val others = external.asMap - option.vehicleSearchParameter
        return external.copy(asMap = if (internal.isSelected) others + (option.vehicleSearchParameter to setOf(option)) else others)
    }

    /**
     * The three Booleans need distinct names for Dagger; fieldDescriptor is the only unnamed
     * assisted argument.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            fieldDescriptor: TypeAware<String>,
            @Assisted("isActive") isActive: Boolean = true,
            @Assisted("disableable") disableable: Boolean = false,
            @Assisted("keepUnchecked") keepUnchecked: Boolean = false
        ): SingleOptionAdapter
    }
}
