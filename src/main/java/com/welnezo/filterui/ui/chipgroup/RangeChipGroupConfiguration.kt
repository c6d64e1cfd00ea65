/*
 * Describes a parcelable range chip group control: option lists for its from and to ends, either
 * of which may be null, default chip value pairs, titles, a visible item count and a lambda that
 * builds each chip's label.
 */
package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ControlConfig
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties; the default label is
 * an empty string when options().first or its label is null.
 */
@Parcelize
public data class RangeChipGroupConfiguration(
    val from: TypeAware<List<VehicleSearchParameterOption>>?,
    val to: TypeAware<List<VehicleSearchParameterOption>>?,
    val title: String = "",
    val moreTitle: String = "",
    val visibleItems: Int = 5,
    val defaultChipItems: TypeAware<List<Pair<String?, String?>>>,
    // By default a chip is labelled with its first option's label
    val labelConfig: RangeChip.() -> String = { options().first?.label ?: "" },
    override val hideable: Boolean = false
) : ControlConfig, Parcelable
