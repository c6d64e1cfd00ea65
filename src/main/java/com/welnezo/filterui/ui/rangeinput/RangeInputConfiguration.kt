/*
 * Holds the settings for a range input control: separate option lists for the lower and upper
 * bounds, hint and error texts for each bound, an optional title and unit, and a function that
 * maps labels.
 */
package com.welnezo.filterui.ui.rangeinput

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ControlConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeInputConfiguration(
    val from: TypeAware<List<VehicleSearchParameterOption>>,
    val to: TypeAware<List<VehicleSearchParameterOption>>,
    val title: String? = null,
    val fromHint: String = "",
    val toHint: String = "",
    val labelConfig: (String) -> String = { it },
    override val hideable: Boolean = false,
    val errorFrom: String?,
    val errorTo: String?,
    val unit: String?
) : ControlConfig, Parcelable
