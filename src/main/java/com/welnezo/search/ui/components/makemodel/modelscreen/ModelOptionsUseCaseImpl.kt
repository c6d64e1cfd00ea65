/*
 * Holds the state behind a model-picking screen for one brand. bind() stores the element, service
 * type and search, then seeds the selected options from that search's entry for the same brand.
 * The selected options and a text filter live in two state flows, and allModelItems rebuilds the
 * item list whenever either one changes. updateOptions and filterModelItemsByLabel feed those
 * flows, and getSearch passes the chosen options to the brand selection updater. bind must run
 * before allModelItems is collected or getSearch or allModelsForModelLine is used, because reading
 * serviceType or search earlier throws.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.basic.makemodel.DialogModelItemsMapper
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.utils.decorateWithSelectedOptions
import com.welnezo.search.ui.components.makemodel.utils.dropNonMatchingSubModels
import com.welnezo.search.ui.components.makemodel.utils.handleLineSelection
import com.welnezo.search.ui.components.makemodel.utils.toSortedDefaultModelItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

class ModelOptionsUseCaseImpl @Inject constructor(
    private val modelItemsMapper: DialogModelItemsMapper,
    private val searchBrandSelectionUpdater: SearchBrandSelectionUpdater,
    private val vehicleSearchParameterManager: VehicleSearchParameterManager,
) : ModelOptionsUseCase {
    private lateinit var serviceType: ServiceType
    private lateinit var search: Search

    override fun bind(element: BrandModelVersionSelection.Element, serviceType: ServiceType, search: Search) {
        this.selectedElement = element
        this.serviceType = serviceType
        this.search = search
        // This runs after selectedElement is assigned, because the sync looks up the search entry
        // by that element's brand.
        syncOptionsFromSearch(search)
    }

    /**
     * Holds an element with a null brand until bind runs, and again after dropElement.
     */
    private var selectedElement: BrandModelVersionSelection.Element = BrandModelVersionSelection.Element(null)

    private val optionsState = MutableStateFlow<Set<VehicleSearchParameterOption>>(emptySet())

    // Current label filter; null means no filtering
    private val labelFilter = MutableStateFlow<String?>(null)

    override val options: StateFlow<Set<VehicleSearchParameterOption>> = optionsState.asStateFlow()
    /**
     * Reads selectedElement and serviceType on every call, so the result follows later bind or
     * dropElement calls. It returns the children of the given line within the brand's models and
     * lines.
     */
    override val allModelsForModelLine: (VehicleSearchParameterOption) -> Set<VehicleSearchParameterOption> =
        {
            vehicleSearchParameterManager
                .getModelAndModelLinesForBrand(selectedElement.brand, serviceType)
                .children(it)
                .toSet()
        }
    /**
     * Both flows start with a value, so the first emission comes as soon as collection starts.
     * That is why bind must already have run. The mapper is called again on every emission with
     * the current element, and the label filter runs before sub-models that don't match are
     * dropped.
     */
    override val allModelItems: Flow<List<ModelItem>> =
        combine(optionsState, labelFilter) { selectedOptions, label ->
            modelItemsMapper.mapToModelItem(
                selectedElement,
                serviceType,
            ).toSortedDefaultModelItems()
                .decorateWithSelectedOptions(selectedOptions)
                .handleLineSelection(selectedOptions)
                .filterByLabel(label)
                .dropNonMatchingSubModels(label)
        }.filterNotNull()

    /**
     * Ignores its argument. Nothing is emitted here, so the shown list changes only on the next
     * option or filter update.
     */
    override fun dropElement(element: BrandModelVersionSelection.Element) {
        selectedElement = BrandModelVersionSelection.Element(null)
    }

    /**
     * Combines the current element and the selected options with the bound search.
     */
    override fun getSearch(): Search =
        searchBrandSelectionUpdater.update(selectedElement, optionsState.value, serviceType, search)

    override fun updateOptions(options: Set<VehicleSearchParameterOption>) {
        optionsState.value = options
    }

    override fun filterModelItemsByLabel(label: String) {
        // An empty string becomes null, so filterByLabel returns the full list. Whitespace-only
        // text is still used as a filter.
        labelFilter.value = if (label == "") null else label
    }

    // Keeps items whose options or line label contain the given text, ignoring case
    private fun List<ModelItem>.filterByLabel(label: String?): List<ModelItem> {
        if (label == null) return this
        // For example, "gol" matches an option labelled "Golf". The "== true" check treats an item
        // with no line as not matching.
        return filter { item ->
            item.options.any { it.label.contains(label, ignoreCase = true) } ||
                item.line?.label?.contains(label, ignoreCase = true) == true
        }
    }

    private fun syncOptionsFromSearch(search: Search) {
        val element = search.brandSelection.find { it.brand == selectedElement.brand }
        // When the search has no entry for this brand, the options keep their earlier value, which
        // is empty on the first bind. Otherwise, models {A} and lines {L} become the set {A, L}.
        if (element != null)
            optionsState.value = element.models + element.modelLines
    }
}
