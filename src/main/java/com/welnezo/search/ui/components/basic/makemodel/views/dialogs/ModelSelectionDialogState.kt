/*
 * Parcelable state of the model dialog. ModelDialogView builds its rows from optionsTree and
 * replaces only selectedOptions on each click. Position, selection and serviceType pass through
 * unchanged.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.os.Parcelable
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelSelectionDialogState(
    val position: Int,
    val selection: BrandModelVersionSelection.Element?,
    val selectedOptions: Set<VehicleSearchParameterOption>,
    val optionsTree: List<DialogModelItem>,
    val serviceType: ServiceType
) : Parcelable
