/*
 * Converts between the search and the gross weight range control for the types that have a from
 * key. configure loads the from options and the to options under the matching ":to" key.
 * adaptToState shows the from labels after the "any" label and reports the labels found in the
 * search. merge swaps the stored bounds for the options whose labels were picked.
 */
package com.welnezo.search.ui.components.technical.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.filterui.ui.contractduration.ContractDataRangeConfiguration
import com.welnezo.filterui.ui.contractduration.ContractDataRangeState
import com.welnezo.filterui.ui.contractduration.Range
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import javax.inject.Inject

/**
 * The gross weight range, picked by label from the weights offered; the first item, "any",
 * stands for no bound.
 */
class GrossWeightAdapter @Inject constructor(
    private val parameterManager: VehicleSearchParameterManager,
    private val translations: As24Translations
) : ComponentAdapter<Search, ContractDataRangeState, ContractDataRangeConfiguration> {

    /**
     * Only the from keys are listed; configure derives each to key by replacing ":from" with
     * ":to".
     */
    private val fromKey = TypeAware.NonCar("caravans:gross_weight:from", "transporters:gross_weight:from", "trailers:gross_weight:from")

    override suspend fun configure() = ContractDataRangeConfiguration(
        from = fromKey.map(parameterManager::getOptionsForParameterKey),
        to = fromKey.map { parameterManager.getOptionsForParameterKey(it.replace(":from", ":to")) },
        title = translations.get(ConstantsTranslationKeys.VEHICLE_GROSS_WEIGHT_LABEL),
        fromHint = translations.get(R.string.search_technical_from),
        toHint = translations.get(R.string.search_technical_to),
        unit = null
    )

    override fun adaptToState(external: Search, config: ContractDataRangeConfiguration): ContractDataRangeState {
        val from = config.from.applyTo(external.serviceType).orEmpty()
        val to = config.to.applyTo(external.serviceType).orEmpty()
        // Gives the label of the first offered option the search holds, or null when it holds
        // none.
        fun picked(options: List<VehicleSearchParameterOption>) =
            options.firstOrNull { it in external.asMap[it.vehicleSearchParameter].orEmpty() }?.label
        // Only the from labels are offered, and the control is unavailable when the type has no
        // from options.
        return ContractDataRangeState(
            available = from.isNotEmpty(),
            title = config.title.orEmpty(),
            allItems = listOf(translations.get(R.string.general_any_label)) + from.map { it.label },
            selected = Range(picked(from), picked(to))
        )
    }

    override fun merge(external: Search, internal: ContractDataRangeState, config: ContractDataRangeConfiguration): Search {
        // A type without a from key leaves the search as it is.
        val from = config.from.applyTo(external.serviceType) ?: return external
        val to = config.to.applyTo(external.serviceType).orEmpty()
        // Every parameter of either bound is cleared, so a bound set to "any", which matches no
        // option, ends up removed.
        val parameters = (from + to).map { it.vehicleSearchParameter }.toSet()
        // Each bound keeps at most one option, the first whose label matches.
        val picked = listOfNotNull(
            from.firstOrNull { it.label == internal.selected?.fromValue },
            to.firstOrNull { it.label == internal.selected?.toValue }
        )
        return external.copy(asMap = external.asMap - parameters + picked.map { it.vehicleSearchParameter to setOf(it) })
    }
}
