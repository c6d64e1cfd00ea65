/*
 * Merges one make entry into a search's make selection, with the models and model lines picked for
 * it, and keeps the entry's place among the other makes. Options are split by isModelLineOption.
 * The make is matched by equality of brand.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.withBrandSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/** Writes a make with its picked models and model lines into a search. */
interface SearchBrandSelectionUpdater {
    fun update(
        element: BrandModelVersionSelection.Element,
        options: Set<VehicleSearchParameterOption>,
        serviceType: ServiceType,
        search: Search
    ): Search
}

/**
 * The make replaces its own entry in the search's makes (or is added after them) with [options] as
 * its models and lines; no make leaves the search as it is.
 */
class SearchBrandSelectionUpdaterImpl @Inject constructor() : SearchBrandSelectionUpdater {
    override fun update(
        element: BrandModelVersionSelection.Element,
        options: Set<VehicleSearchParameterOption>,
        serviceType: ServiceType,
        search: Search
    ): Search {
        // An entry without a make cannot be matched against the selection, so the search comes
        // back unchanged.
        element.brand ?: return search
        // Options for which isModelLineOption is true become modelLines and the rest become
        // models; the entry's earlier models and lines are replaced, not added to.
        val (lines, models) = options.partition(VehicleSearchParameterOption::isModelLineOption)
        val updated = element.copy(models = models.toSet(), modelLines = lines.toSet())
        // Every entry with the same make is dropped here, so several entries of that make collapse
        // into the single updated one.
        val others = search.brandSelection.filter { it.brand != element.brand }
        // The updated entry goes where the make first appeared, and a new make goes to the end.
        // Example: makes [A, B, C] and updating B give others [A, C] and position 1; updating a
        // new D gives position 2.
        val position = search.brandSelection.indexOfFirst { it.brand == element.brand }.takeIf { it >= 0 } ?: others.size
        // Splicing at position keeps the other makes in their original order. Example: [A, C] with
        // B' at 1 becomes [A, B', C].
        return search.withBrandSelection(BrandModelVersionSelection(others.take(position) + updated + others.drop(position)))
    }
}
