/*
 * Translates a search's price evaluation parameter into selected chip items and back. The
 * parameter key depends on the vehicle type through the assisted TypeAware descriptor. configure
 * builds one item list from the first vehicle type that has a key. adaptToState and merge resolve
 * the key for the search's own type.
 */
package com.welnezo.search.ui.components.pricepayment.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.pricepayment.control.PriceEvaluationControl
import com.welnezo.search.ui.priceauthority.PriceAuthorityItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Translates between a search and the price evaluation categories picked; a vehicle type without
 * the category parameter offers none.
 */
class PriceEvaluationAdapter @AssistedInject constructor(
    @Assisted private val priceEvaluationCategoryDescriptor: TypeAware<String>,
    private val parameterManager: VehicleSearchParameterManager,
    private val translations: As24Translations
) : ComponentAdapter<Search, PriceEvaluationControl.State, PriceEvaluationControl.Config> {

    /**
     * Walks ServiceType.values() in declaration order and takes the first type with a key. The
     * items offered therefore come from that single type's options, and no type with a key gives
     * an empty list.
     */
    override suspend fun configure() = PriceEvaluationControl.Config(
        items = ServiceType.values().firstNotNullOfOrNull { priceEvaluationCategoryDescriptor.applyTo(it) }
            ?.let { parameterManager.getOptionsForParameterKey(it) }.orEmpty().map(::PriceAuthorityItem),
        title = translations[ConstantsTranslationKeys.SEARCH_MASK_PRICE_EVALUATION_TITLE],
        evaluationTitle = translations[ConstantsTranslationKeys.SEARCH_MASK_PRICE_EVALUATION_LINK],
        filterPopupUrl = translations[ConstantsTranslationKeys.SEARCH_MASK_PRICE_EVALUATION_URL]
    )

    override fun adaptToState(external: Search, config: PriceEvaluationControl.Config): PriceEvaluationControl.State {
        val key = priceEvaluationCategoryDescriptor.applyTo(external.serviceType)
        // Gathers every option stored under this type's key, across all matching parameters.
        val picked = external.asMap.filterKeys { it.key == key }.values.flatten()
        // Selected items keep the config's order, not the search's. available tells the control
        // whether this vehicle type has the parameter at all.
        return PriceEvaluationControl.State(selectedItems = config.items.filter { it.option in picked }, available = key != null)
    }

    override fun merge(external: Search, internal: PriceEvaluationControl.State, config: PriceEvaluationControl.Config): Search {
        // A vehicle type without the key leaves the search unchanged.
        val key = priceEvaluationCategoryDescriptor.applyTo(external.serviceType) ?: return external
        // All entries under the key are removed before the new ones are added, so an empty
        // selection clears the filter.
        val others = external.asMap.filterKeys { it.key != key }
        val options = internal.selectedItems.map { it.option }.toSet()
        // The parameter comes from the first picked option, and the whole set is stored under it,
        // so all picked options must share one parameter.
        return external.copy(asMap = if (options.isEmpty()) others else others + (options.first().vehicleSearchParameter to options))
    }

    @AssistedFactory
    interface Factory {
        /**
         * The descriptor is supplied at creation; the other dependencies come from injection.
         */
        fun create(priceEvaluationCategoryDescriptor: TypeAware<String>): PriceEvaluationAdapter
    }
}
