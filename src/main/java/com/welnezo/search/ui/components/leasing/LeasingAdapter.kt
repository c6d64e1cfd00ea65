/*
 * Translates between a search and the car leasing section. configure builds every control's
 * config, reading the rate and contract duration options from the parameter manager. adaptToState
 * fills LeasingState from the search and that config. merge chains the shared control adapters,
 * then mergeRate and mergeDuration, each writing onto the search the previous step returned. Rate
 * and duration count as available only where their keys apply to the search's vehicle type.
 */
package com.welnezo.search.ui.components.leasing

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.contractduration.ContractDataRangeConfiguration
import com.welnezo.filterui.ui.contractduration.ContractDataRangeState
import com.welnezo.filterui.ui.contractduration.Range
import com.welnezo.filterui.ui.rangeinput.RangeInputConfiguration
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.leasing.LeasingComponent.ComponentConfig
import com.welnezo.search.ui.components.leasing.LeasingComponent.LeasingState
import javax.inject.Inject

/**
 * Translates between a search and the leasing section: checkboxes and mileage chips through their
 * shared adapters, the typed rate and the contract duration picked by label ("any" is no bound).
 */
class LeasingAdapter @Inject constructor(
    private val translations: As24Translations,
    private val parameterManager: VehicleSearchParameterManager,
    singleOptionAdapter: SingleOptionAdapter.Factory,
    chipGroupAdapter: ChipGroupAdapter.Factory
) : ComponentAdapter<Search, LeasingState, ComponentConfig> {

    /**
     * Each checkbox and the mileage chips delegate state and merge to a factory-made adapter over
     * a single car key.
     */
    private val onlyLeasingAdapter = singleOptionAdapter.create(TypeAware.Car("cars:hasLeasing"))
    private val mileageAdapter = chipGroupAdapter.create(TypeAware.Car("cars:leasing:mileage_per_year"))
    private val availableNowAdapter = singleOptionAdapter.create(TypeAware.Car("cars:leasing:available_now"))
    private val environmentDiscountAdapter = singleOptionAdapter.create(TypeAware.Car("cars:leasing:environment_discount"))
    private val tradeInAdapter = singleOptionAdapter.create(TypeAware.Car("cars:leasing:trade_in_bonus"))
    /**
     * The rate and duration keys are used directly, not through a shared adapter; this class reads
     * and writes their values itself.
     */
    private val rateFrom = TypeAware.Car("cars:leasing:rate:from")
    private val rateTo = TypeAware.Car("cars:leasing:rate:to")
    private val durationFrom = TypeAware.Car("cars:leasing:contract_duration:from")
    private val durationTo = TypeAware.Car("cars:leasing:contract_duration:to")

    /**
     * The rate's from and to configs hold their keys' option lists, but a typed rate is later
     * looked up by option key rather than matched against these lists.
     */
    override suspend fun configure() = ComponentConfig(
        onlyLeasingConfig = onlyLeasingAdapter.configure(),
        leasingRateConfig = RangeInputConfiguration(
            from = rateFrom.map(parameterManager::getOptionsForParameterKey),
            to = rateTo.map(parameterManager::getOptionsForParameterKey),
            title = translations.get(R.string.leasing_rate_title),
            fromHint = translations.get(ConstantsTranslationKeys.GENERAL_FROM_LABEL),
            toHint = translations.get(ConstantsTranslationKeys.GENERAL_TO_LABEL),
            errorFrom = null,
            errorTo = null,
            unit = null
        ),
        mileageConfig = mileageAdapter.configure().copy(title = translations.get(R.string.leasing_mileage_title)),
        contractDurationConfig = ContractDataRangeConfiguration(
            from = durationFrom.map(parameterManager::getOptionsForParameterKey),
            to = durationTo.map(parameterManager::getOptionsForParameterKey),
            title = translations.get(R.string.leasing_contract_duration_title),
            fromHint = translations.get(ConstantsTranslationKeys.GENERAL_FROM_LABEL),
            toHint = translations.get(ConstantsTranslationKeys.GENERAL_TO_LABEL),
            unit = null
        ),
        availableNowConfig = availableNowAdapter.configure(),
        environmentDiscountConfig = environmentDiscountAdapter.configure(),
        tradeInConfig = tradeInAdapter.configure()
    )

    override fun adaptToState(external: Search, config: ComponentConfig): LeasingState {
        // Reads the first value of the first search entry whose parameter key equals the key for
        // the search's type; null when the key does not apply or the search lacks it.
        fun typed(key: TypeAware<String>) = key.applyTo(external.serviceType)
            ?.let { k -> external.asMap.entries.firstOrNull { it.key.key == k }?.value?.firstOrNull()?.value }
        // The label of the first option that the search holds under the option's own parameter;
        // null when none is picked.
        fun picked(options: List<VehicleSearchParameterOption>) =
            options.firstOrNull { it in external.asMap[it.vehicleSearchParameter].orEmpty() }?.label
        // allItems below is built from the from options alone, with the any label first; the to
        // options only resolve the picked to label.
        val from = config.contractDurationConfig.from.applyTo(external.serviceType).orEmpty()
        return LeasingState(
            serviceType = external.serviceType,
            onlyLeasingState = onlyLeasingAdapter.adaptToState(external, config.onlyLeasingConfig),
            leasingRateState = RangeInputState(
                available = rateFrom.applyTo(external.serviceType) != null,
                selected = Range(typed(rateFrom), typed(rateTo))
            ),
            mileageState = mileageAdapter.adaptToState(external, config.mileageConfig),
            contractDurationStateContractData = ContractDataRangeState(
                available = from.isNotEmpty(),
                allItems = listOf(translations.get(R.string.general_any_label)) + from.map { it.label },
                selected = Range(picked(from), picked(config.contractDurationConfig.to.applyTo(external.serviceType).orEmpty()))
            ),
            availableNowState = availableNowAdapter.adaptToState(external, config.availableNowConfig),
            environmentDiscountState = environmentDiscountAdapter.adaptToState(external, config.environmentDiscountConfig),
            tradeInState = tradeInAdapter.adaptToState(external, config.tradeInConfig)
        )
    }

    /** Each step writes onto the search the step before returned. */
    override fun merge(external: Search, internal: LeasingState, config: ComponentConfig): Search {
        var search = onlyLeasingAdapter.merge(external, internal.onlyLeasingState, config.onlyLeasingConfig)
        search = mileageAdapter.merge(search, internal.mileageState, config.mileageConfig)
        search = availableNowAdapter.merge(search, internal.availableNowState, config.availableNowConfig)
        search = environmentDiscountAdapter.merge(search, internal.environmentDiscountState, config.environmentDiscountConfig)
        search = tradeInAdapter.merge(search, internal.tradeInState, config.tradeInConfig)
        return mergeDuration(mergeRate(search, internal.leasingRateState), internal.contractDurationStateContractData, config)
    }

    /** A typed rate replaces the search's; an empty one removes its bound. */
    private fun mergeRate(external: Search, internal: RangeInputState): Search {
        // Pairs each rate key that applies to the search's type with its typed value; a key that
        // does not apply is dropped, so its old value is neither removed nor replaced.
        val bounds = listOf(rateFrom to internal.selected?.fromValue, rateTo to internal.selected?.toValue)
            .mapNotNull { (key, value) -> key.applyTo(external.serviceType)?.let { it to value } }
        // Only non-blank values become options: a typed 250 under key k is looked up as "k:250".
        val typed = bounds.filter { !it.second.isNullOrBlank() }
            .map { (k, value) -> parameterManager.getOptionForOptionKey("$k:$value") }
        // Search entries are matched by their key string, the same string each bound carries.
        return external.copy(
            asMap = external.asMap.filterKeys { it.key !in bounds.map { b -> b.first } } +
                typed.associate { it.vehicleSearchParameter to setOf(it) }
        )
    }

    private fun mergeDuration(external: Search, internal: ContractDataRangeState, config: ComponentConfig): Search {
        // Without duration options for this type, the search is returned untouched.
        val from = config.contractDurationConfig.from.applyTo(external.serviceType) ?: return external
        val to = config.contractDurationConfig.to.applyTo(external.serviceType).orEmpty()
        // Bounds are matched by label; the any label matches no option, so picking it leaves that
        // bound empty, and a from of any with a to label L keeps only the option labelled L.
        val picked = listOfNotNull(
            from.firstOrNull { it.label == internal.selected?.fromValue },
            to.firstOrNull { it.label == internal.selected?.toValue }
        )
        // Every duration parameter is removed before the picked options are added, so a bound left
        // unpicked drops its old value.
        val parameters = (from + to).map { it.vehicleSearchParameter }.toSet()
        return external.copy(asMap = external.asMap - parameters + picked.map { it.vehicleSearchParameter to setOf(it) })
    }
}
