/*
 * Models the detail page as either loading or loaded with its list of displayable entries; because
 * PageState is sealed, a when over it is exhaustive with just these two cases.
 */
package com.welnezo.detailpage.ui.model

import com.welnezo.corepresenter.recyclerview.DisplayableItem

/** The state of the detail page. */
data class VehicleDetailState(val pageState: PageState)

/** Whether the detail page is loaded. */
sealed class PageState {
    data class Success(val vehicleDetail: VehicleDetail) : PageState()
    data object Loading : PageState()
}

/** The entries of a loaded detail page. */
data class VehicleDetail(val vehicleDetailList: List<DisplayableItem>)

/** The detail page's entry with the user's note on the vehicle. */
data class VehicleNotesItem(val text: String) : DisplayableItem
