/*
 * Defines the model screen's data source, bound to one make entry, a vehicle type and a search. It
 * exposes the picked models and lines as a state flow and the list rows as a flow that label
 * filtering narrows. It also gives a lookup from a model line to its models. The picked set goes
 * back into the search through getSearch.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A make's models and model lines on the model screen, and the ones picked. */
interface ModelOptionsUseCase {
    /**
     * The currently picked models and model lines; updateOptions replaces the whole set.
     */
    val options: StateFlow<Set<VehicleSearchParameterOption>>
    val allModelItems: Flow<List<ModelItem>>
    /**
     * Maps a model line option to the set of model options under it.
     */
    val allModelsForModelLine: (VehicleSearchParameterOption) -> Set<VehicleSearchParameterOption>

    fun bind(element: BrandModelVersionSelection.Element, serviceType: ServiceType, search: Search)

    fun updateOptions(options: Set<VehicleSearchParameterOption>)

    fun filterModelItemsByLabel(label: String)

    /**
     * Takes the given make entry, rather than a single option, out of the selection.
     */
    fun dropElement(element: BrandModelVersionSelection.Element)

    /** The bound search with the make and the picked models. */
    fun getSearch(): Search
}
