/*
 * Parcelable snapshot of the brand dialog for the entry at position, holding the current
 * selection, the offered options, recently searched brand names, the service type and a text for
 * unavailable items.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.os.Parcelable
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandSelectionDialogState(
    val position: Int,
    val selection: BrandModelVersionSelection,
    val options: List<VehicleSearchParameterOption>,
    val lastSearchedBrands: List<String>,
    val serviceType: ServiceType,
    val unavailableLabel: String,
) : Parcelable
