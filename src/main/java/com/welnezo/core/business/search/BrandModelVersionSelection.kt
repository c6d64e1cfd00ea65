package com.welnezo.core.business.search

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

/**
 * The brand rows of a search, each a brand with its models, model lines and version.
 */
@Parcelize
data class BrandModelVersionSelection(val elements: List<Element> = emptyList()) : List<BrandModelVersionSelection.Element> by elements, Parcelable {

    @Parcelize
    data class Element(
        val brand: VehicleSearchParameterOption? = null,
        val models: Set<VehicleSearchParameterOption> = emptySet(),
        val versions: Set<VehicleSearchParameterOption> = emptySet(),
        val version: VehicleSearchParameterOption? = null,
        val modelLines: Set<VehicleSearchParameterOption> = emptySet()
    ) : Parcelable
}

/** [selection] without its row at [position]. */
fun remove(selection: BrandModelVersionSelection, position: Int) =
    BrandModelVersionSelection(selection.filterIndexed { index, _ -> index != position })
