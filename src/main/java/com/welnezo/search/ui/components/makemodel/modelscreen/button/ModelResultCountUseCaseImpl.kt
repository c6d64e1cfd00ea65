/*
 * Counts listings for the model screen. update writes the picked options into the bound search
 * through SearchBrandSelectionUpdater and turns every parameter value into a filter string. It
 * then requests the count from ResultCountApi on the IO dispatcher inside the bound scope.
 * Successful answers go into a state flow that counts exposes. bind must run before update,
 * because update reads the lateinit fields.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.button

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.resultcount.ResultCountFormatter
import com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdater
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Counts at the backend (ResultCountApi) the listings of the bound search with the make's picked
 * models and lines (all its models when none is picked).
 */
class ModelResultCountUseCaseImpl @Inject constructor(
    private val api: ResultCountApi,
    private val searchBrandSelectionUpdater: SearchBrandSelectionUpdater,
    private val formatter: ResultCountFormatter
) : ModelResultCountUseCase {
    /**
     * Starts as null, so counts emits nothing until the first successful answer; being a
     * StateFlow, an answer equal to the current count emits nothing new.
     */
    private val count = MutableStateFlow<Int?>(null)
    override val counts = count.filterNotNull()

    private lateinit var element: BrandModelVersionSelection.Element
    private lateinit var serviceType: ServiceType
    private lateinit var scope: CoroutineScope
    private lateinit var search: Search

    override fun bind(element: BrandModelVersionSelection.Element, serviceType: ServiceType, scope: CoroutineScope, search: Search) {
        // Only the first bind starts a count; later binds replace the fields but keep the current
        // count until the next update.
        val first = !this::element.isInitialized
        this.element = element
        this.serviceType = serviceType
        this.scope = scope
        this.search = search
        // The entry's existing models and lines form the first pick, so the first count matches
        // what is already selected.
        if (first) update((element.models + element.modelLines).toList())
    }

    override fun update(options: List<VehicleSearchParameterOption>) {
        // Duplicates in options collapse in toSet.
        val picked = searchBrandSelectionUpdater.update(element, options.toSet(), serviceType, search)
        // Produces one filter per parameter value. Example: a parameter with key k holding values
        // a and b gives k=a and k=b.
        val filters = picked.asMap.flatMap { (parameter, values) -> values.map { "${parameter.key}=${it.value}" } }
        scope.launch(Dispatchers.IO) {
            // Each update launches its own request, and whichever answer arrives last sets the
            // count. An exception or an empty body changes nothing.
            runCatching { api.count(filters).execute().body()?.totalResults }.getOrNull()?.let { count.value = it }
        }
    }

    override fun format(count: Int): String = formatter.format(count)
}
