/*
 * Gives the make selection screen three things: the full list of brand options, a stream of that
 * list filtered by label, and a grid of recently searched brands. bind must run first. It sets the
 * category, parameter key and search, and seeds the list from a lazily loaded option set.
 * filterOptionsByLabel feeds the filter that getMakes combines with that list. Choosing a brand
 * applies it to the bound search and puts its id at the front of the stored recent list.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.persistency.preferences.PreferencesHelperForSearches
import com.welnezo.core.types.ServiceType
import com.welnezo.core_compose.gridviewcomponent.GridViewItem
import com.welnezo.core_compose.gridviewcomponent.GridViewItemMapper
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeItem
import com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdater

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class MakeOptionsUseCaseImpl @Inject constructor(
    private val preferencesHelper: PreferencesHelperForSearches,
    private val gridViewItemMapper: GridViewItemMapper,
    private val vehicleSearchParameterManager: VehicleSearchParameterManager,
    private val searchBrandSelectionUpdater: SearchBrandSelectionUpdater
) : MakeOptionsUseCase {

    /**
     * These are set only by bind, and reading them before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceType: ServiceType
    private lateinit var key: String
    private lateinit var search: Search

    private val makes = MutableStateFlow<List<MakeItem>>(emptyList())
    /**
     * Null means no filter, and filterOptionsByLabel turns an empty query into null so every make
     * shows.
     */
    private val labelFilter = MutableStateFlow<String?>(null)

    /**
     * This is evaluated once per instance with the key in place at first access, so a later bind
     * with another key still gets the first key's options.
     */
    private val lazyMakes = lazy {
        vehicleSearchParameterManager
            .getOptionsForParameterKey(key)
            .map { option -> MakeItem(option = option) }
    }

    private fun loadMakes(): List<MakeItem> = lazyMakes.value

    // Puts the newest brand first and keeps at most six distinct ids
    private fun rememberLastSearchedBrand(brandId: String?) {
        brandId?.let {
            // This keeps the segment after the last colon, e.g. "cars:brands:brand_id:12" gives
            // "12". An id with no colon is kept whole.
            val newBrandId = brandId.split(":").last()
            // toSet keeps first-occurrence order, so a repeated id moves to the front instead of
            // appearing twice.
            listOf(newBrandId)
                .plus(preferencesHelper.getLastSearchedBrandIds(serviceType))
                .toSet()
                .filterNotNull()
                .take(6)
                .let { preferencesHelper.setLastSearchedBrandIds(it, serviceType) }
        }
    }

    override fun bind(serviceType: ServiceType, key: String, search: Search) {
        this.serviceType = serviceType
        this.key = key
        this.search = search
        // Setting this here makes getMakes emit the full list as soon as binding is done.
        this.makes.value = loadMakes()
    }

    override fun filterOptionsByLabel(label: String) {
        labelFilter.value = label.ifEmpty { null }
    }

    /**
     * Builds one tile per stored recent brand id, in stored order. Key and id are joined into an
     * option key that gives both the tile text and the option passed on click.
     */
    override fun getGridMakes(onClick: (VehicleSearchParameterOption) -> Unit): List<GridViewItem> =
        preferencesHelper.getLastSearchedBrandIds(serviceType).filterNotNull().map { brandId ->
            val optionKey = "$key:$brandId"
            val option = vehicleSearchParameterManager.getTextTranslation(optionKey)
            gridViewItemMapper.map(
                cleanId = brandId,
                text = option,
                onClick = { onClick(vehicleSearchParameterManager.getOptionForOptionKey(optionKey)) },
                serviceType = serviceType
            )
        }

    /**
     * Recomputes whenever either flow changes. Matching is a case-insensitive substring test on
     * each option's label.
     */
    override fun getMakes(): Flow<List<MakeItem>> = combine(makes, labelFilter) { makes, labelFilter ->
        labelFilter?.let { filter ->
            makes.filter { it.option.label.contains(filter, ignoreCase = true) }
        } ?: makes
    }

    /**
     * The brand is wrapped as a single element with an empty set. The bound search is updated, and
     * the result goes back to the caller.
     */
    override fun updateAndGetSearch(brand: VehicleSearchParameterOption?): Search {
        val updatedSearch = searchBrandSelectionUpdater.update(
            BrandModelVersionSelection.Element(brand),
            emptySet(),
            serviceType,
            search
        )
        // This runs after the update, and a null brand leaves the recent list unchanged.
        rememberLastSearchedBrand(brand?.key)
        return updatedSearch
    }

    companion object
}
