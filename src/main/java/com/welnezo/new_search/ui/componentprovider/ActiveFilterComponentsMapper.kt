/*
 * Turns active filter components into summaries that pair each component with the labels of the
 * search options it currently covers. For every component, the keys it owns for the search's
 * service type select entries from the search's parameter map, and the option labels of those
 * entries are joined into one text.
 */
package com.welnezo.new_search.ui.componentprovider

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.new_search.ui.components.FilterComponent
import com.welnezo.new_search.ui.components.SummarizedFilterComponent
import com.welnezo.new_search.ui.components.getAllKeysFor

object ActiveFilterComponentsMapper {

    private fun collectLabels(
        searchParameters: Map<VehicleSearchParameter, Set<VehicleSearchParameterOption>>,
        relatedKeys: Set<String>
    ): List<String> {
        // Labels keep the order of the map and its option sets, so options labelled Sedan and
        // Coupe under one matching key give [Sedan, Coupe].
        return searchParameters
            .filterKeys { it.key in relatedKeys }
            .flatMap { (_, options) -> options.map { it.label } }
    }

    fun map(activeComponents: List<FilterComponent>, search: Search): List<SummarizedFilterComponent> {
        val searchParameters = search.asMap

        val componentKeyPairs = activeComponents.map { component -> component to component.getAllKeysFor(search.serviceType) }
        var summarizedComponents: List<SummarizedFilterComponent> = emptyList()
        componentKeyPairs.forEach { (filterComponent, relatedKeys) ->
            val labels = collectLabels(searchParameters, relatedKeys)
            // One summary is added per active component, in input order, even when it has no
            // labels.
            summarizedComponents += SummarizedFilterComponent(
                filterComponent = filterComponent,
                label = labels.takeIf { it.isNotEmpty() }?.joinToString(", ")
            )
        }
        return summarizedComponents
    }
}
