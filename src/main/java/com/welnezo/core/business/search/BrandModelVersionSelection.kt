/*
 * Models the makes a search picks and writes them into a search. The selection is parcelable and
 * is itself a read-only list that delegates to elements. remove keeps every row but the one at the
 * position, so a position out of range gives an equal selection. versionParameterOf takes the
 * brand key's part before the first colon, so "car:brands:brand_id" gives "car:version".
 */
package com.welnezo.core.business.search

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

/**
 * The makes a search picks, one [Element] each with its models, model lines and version.
 */
@Parcelize
data class BrandModelVersionSelection(val elements: List<Element> = emptyList()) : List<BrandModelVersionSelection.Element> by elements, Parcelable {

    /** One make with what is picked under it; null [brand] is a row still empty. */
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

/** This search with [selection] as its makes, their options written into the search's parameters. */
fun Search.withBrandSelection(selection: BrandModelVersionSelection): Search {
    // Flattens every row into its options: the brand and version when set, then models, model
    // lines and versions.
    val picked = selection.flatMap { listOfNotNull(it.brand, it.version) + it.models + it.modelLines + it.versions }
    // Drops every existing make and model parameter, matched by key suffix, so a row removed from
    // the selection also leaves the search; "car:models:model_id", for example, ends with
    // ":models:model_id" and is dropped.
    val others = asMap.filterKeys { key -> MAKE_MODEL_PARAMETERS.none { key.key.endsWith(it) } }
    // Regroups the picked options by their own parameter as the new values, keeping the other
    // parameters and storing the selection alongside.
    return copy(asMap = others + picked.groupBy { it.vehicleSearchParameter }.mapValues { it.value.toSet() }, brandSelection = selection)
}

private val MAKE_MODEL_PARAMETERS = listOf(":brands:brand_id", ":models:model_id", ":modelline:modelline_id", ":version")

/** The parameter of a make's free-text version (variant) in searches of [brand]'s vehicle type. */
fun versionParameterOf(brand: VehicleSearchParameterOption): VehicleSearchParameter =
    brand.vehicleSearchParameter.key.substringBefore(':').let { VehicleSearchParameter("$it:version", "$it:version") }
