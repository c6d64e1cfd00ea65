/*
 * Parcelable settings for a from/to range control, holding the option list for each end, hints, an
 * optional title and unit, and a hideable flag. labelConfig turns a label string into display text
 * and leaves it unchanged by default.
 */
package com.welnezo.filterui.ui.contractduration

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ControlConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractDataRangeConfiguration(
    val from: TypeAware<List<VehicleSearchParameterOption>>,
    val to: TypeAware<List<VehicleSearchParameterOption>>,
    val title: String? = null,
    val fromHint: String = "",
    val toHint: String = "",
    val labelConfig: (String) -> String = { it },
    override val hideable: Boolean = false,
    val unit: String?
) : ControlConfig, Parcelable
