/*
 * Converts between a Search and the state of the brand / model rows in both directions.
 * adaptToState keeps only rows whose brand is missing or belongs to the search's vehicle type,
 * adds one empty row if none remain, and precomputes a model tree for every brand of that type.
 * merge removes the search's brand, model and model-line values and rebuilds them from the rows,
 * so after a merge those values come from the rows alone. The opened row position is read from
 * preferences but is never written back here.
 */
package com.welnezo.search.ui.components.basic.makemodel

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.search.modelLineParameterKeyByServiceType
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionControlView
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.DialogModelItem
import javax.inject.Inject

/**
 * Translates between a search's brand rows and the rows shown: the brands of the vehicle type,
 * each brand's model lines with their models and its other models. The rows' brands, models and
 * model lines are also the search's `<type>:brands:brand_id`, `:models:model_id` and
 * `:modelline:modelline_id` options.
 */
class VehicleSelectionAdapter @Inject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    private val preferences: VehicleSearchSelectionPreferences,
    private val translations: As24Translations
) : ComponentAdapter<Search, VehicleSelectionAdapter.VehicleSelectionState, VehicleSelectionAdapter.VehicleSelectionConfig> {

    /**
     * Holds the state of all rows together. modelTrees is keyed by brand option, so each row finds
     * its tree through its chosen brand.
     */
    data class VehicleSelectionState(
        val selection: BrandModelVersionSelection,
        val serviceType: ServiceType,
        val openedPosition: Int,
        val brandOptions: List<VehicleSearchParameterOption>,
        val modelTrees: Map<VehicleSearchParameterOption, List<DialogModelItem>>
    ) : ControlState {
        /**
         * The row group is always available and shown, and it has no title of its own.
         */
        override val available get() = true
        override val hidden get() = false
        override val title get() = ""

        /**
         * Builds one row's view state. A position past the end yields a null element and an empty
         * tree, and a brand missing from modelTrees also gives an empty tree. The version
         * parameter is always null.
         */
        operator fun get(position: Int): VehicleSelectionControlView.State = selection.getOrNull(position).let { element ->
            VehicleSelectionControlView.State(element, brandOptions, element?.brand?.let { modelTrees[it] }.orEmpty(), null)
        }
    }

    data class VehicleSelectionConfig(val first: VehicleSelectionControlView.Config)

    /**
     * For example, a type whose name is CAR gives cars, the prefix of the brand and model keys.
     */
    private fun prefix(serviceType: ServiceType) = "${serviceType.name.lowercase()}s"

    /** The brand's model lines with their models, then all its models (as the make & model screen reads them). */
    private fun modelTree(brand: VehicleSearchParameterOption, serviceType: ServiceType): List<DialogModelItem> {
        // Each call asks the parameter manager again, and adaptToState calls this once per brand,
        // so the cost grows with the number of brands.
        val lines = parameterManager.getModelAndModelLinesForBrand(brand, serviceType).lines
        // Lines without a key get no row of their own, but their models still appear in the final
        // row, which has no line and holds every model of the brand. For example, lines A with a1
        // and null with x give a row A with a1, then a row with a1 and x.
        return lines.mapNotNull { (line, models) -> line?.let { DialogModelItem(it, models) } } + DialogModelItem(null, lines.values.flatten())
    }

    /**
     * Only the hints are configured here; the brand and model options come from the search in
     * adaptToState.
     */
    override suspend fun configure() = VehicleSelectionConfig(
        VehicleSelectionControlView.Config(
            brandHint = translations[ConstantsTranslationKeys.VEHICLE_BRAND_ID_LABEL],
            modelHint = translations[ConstantsTranslationKeys.VEHICLE_MODEL_ID_LABEL]
        )
    )

    override fun adaptToState(external: Search, config: VehicleSelectionConfig): VehicleSelectionState {
        val brands = parameterManager.getOptionsForParameterKey("${prefix(external.serviceType)}:brands:brand_id")
        // Rows whose brand belongs to another vehicle type are dropped, while rows without a brand
        // are kept.
        val rows = external.brandSelection.filter { it.brand == null || it.brand.vehicleSearchParameter.serviceType == external.serviceType }
        // An empty selection becomes one empty row, so the view always has at least one row to
        // show.
        return VehicleSelectionState(
            selection = BrandModelVersionSelection(rows.ifEmpty { listOf(BrandModelVersionSelection.Element()) }),
            serviceType = external.serviceType,
            openedPosition = preferences.get(external.serviceType),
            brandOptions = brands,
            modelTrees = brands.associateWith { modelTree(it, external.serviceType) }
        )
    }

    override fun merge(external: Search, internal: VehicleSelectionState, config: VehicleSelectionConfig): Search {
        val type = prefix(external.serviceType)
        // The model-line key comes from a helper rather than from the prefix, so it need not
        // follow the form of the other two keys.
        val keys = setOf("$type:brands:brand_id", "$type:models:model_id", modelLineParameterKeyByServiceType(external.serviceType))
        // Collects every brand, model and model line chosen in any row. Duplicates across rows
        // collapse when they are grouped into sets below.
        val picked = internal.selection.flatMap { listOfNotNull(it.brand) + it.models + it.modelLines }
        // Old values under the three keys are removed first, so deselected options disappear while
        // the rest of the map is kept. Options are grouped by their own parameter, so each option
        // lands under that parameter's key.
        return external.copy(
            asMap = external.asMap.filterKeys { it.key !in keys } +
                picked.groupBy { it.vehicleSearchParameter }.mapValues { it.value.toSet() },
            brandSelection = internal.selection
        )
    }
}
