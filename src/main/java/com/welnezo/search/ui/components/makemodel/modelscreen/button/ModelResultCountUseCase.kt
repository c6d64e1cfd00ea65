/*
 * Defines the live listing count for the model screen's results button. The caller binds it to a
 * make entry, a scope and a search, pushes each new pick through update, reads results from counts
 * and formats them for display with format.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.button

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The number of listings of the model screen's make with the picked models. */
interface ModelResultCountUseCase {
    /**
     * Emits each count once it is fetched.
     */
    val counts: Flow<Int>

    /**
     * The scope given here runs the count requests.
     */
    fun bind(element: BrandModelVersionSelection.Element, serviceType: ServiceType, scope: CoroutineScope, search: Search)

    /** Counts again with [options] picked. */
    fun update(options: List<VehicleSearchParameterOption>)

    fun format(count: Int): String
}
