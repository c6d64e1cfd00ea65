/*
 * Parcelable node of the model options tree that pairs an optional model line with the model
 * options grouped under it.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogModelItem(
    val line: VehicleSearchParameterOption?,
    val modelOptions: List<VehicleSearchParameterOption>
) : Parcelable
