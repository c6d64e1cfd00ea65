/*
 * Defines what the make screen needs from its data layer. It is bound to a vehicle type, a key and
 * a search; it then offers the make list as a flow that label filtering narrows, and a grid of the
 * last searched makes.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.core_compose.gridviewcomponent.GridViewItem
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeItem
import kotlinx.coroutines.flow.Flow

/** The makes the make screen offers: all (filtered by label) and the last searched as a grid. */
interface MakeOptionsUseCase {
    /**
     * The other methods work on the search bound here.
     */
    fun bind(serviceType: ServiceType, key: String, search: Search)

    fun filterOptionsByLabel(label: String)

    /**
     * Each grid item hands its own make option to onClick when tapped.
     */
    fun getGridMakes(onClick: (VehicleSearchParameterOption) -> Unit): List<GridViewItem>

    fun getMakes(): Flow<List<MakeItem>>

    /** The bound search with [brand] picked. */
    fun updateAndGetSearch(brand: VehicleSearchParameterOption?): Search
}
