/*
 * Builds model-list rows for a selection element's brand from the parameter manager's model lines,
 * one row per line together with its models.
 */
package com.welnezo.search.ui.components.basic.makemodel

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import javax.inject.Inject

/** A make's model lines with their models as model-list rows; null without a make. */
class DialogModelItemsMapper @Inject constructor(private val manager: VehicleSearchParameterManager) {
    /**
     * Returns null when the element has no brand. A line key is handed to ModelItem as it is,
     * including a null one.
     */
    fun mapToModelItem(element: BrandModelVersionSelection.Element, serviceType: ServiceType): List<ModelItem>? =
        element.brand?.let { brand -> manager.getModelAndModelLinesForBrand(brand, serviceType).lines.map { (line, models) -> ModelItem(line, models) } }
}
