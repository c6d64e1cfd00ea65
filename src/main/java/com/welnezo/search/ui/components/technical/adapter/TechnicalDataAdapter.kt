/*
 * Builds the search mask's technical data section from per-filter adapters and writes its edits
 * back into the Search. configure builds each control's config once, with translated titles.
 * adaptToState turns a Search and those configs into one TechnicalState and decides which controls
 * are offered. merge passes the Search through every adapter in turn, so each one writes its own
 * parameters. The configs that configure returns are the ones adaptToState and merge must later
 * receive.
 */
package com.welnezo.search.ui.components.technical.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.technical.TechnicalDataComponent.ComponentConfig
import com.welnezo.search.ui.components.technical.TechnicalDataComponent.TechnicalState
import javax.inject.Inject

/**
 * The technical data section's controls, each over its own parameters. The battery filters and
 * the environmental grant are offered with an electric fuel type only; a chip group without
 * options for the vehicle type is not offered.
 */
class TechnicalDataAdapter @Inject constructor(
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    governmentBonusAdapterFactory: GovernmentBonusAdapter.Factory,
    axlesCountAdapterFactory: AxlesCountAdapter.Factory,
    private val powerUnitAdapter: PowerUnitAdapter,
    private val grossWeightAdapter: GrossWeightAdapter,
    private val translations: As24Translations
) : ComponentAdapter<Search, TechnicalState, ComponentConfig> {

    /**
     * Builds the same parameter name for all five vehicle types. For example, keys("fuel_type")
     * gives cars:fuel_type, bikes:fuel_type, caravans:fuel_type, transporters:fuel_type and
     * trailers:fuel_type.
     */
    private fun keys(name: String) =
        TypeAware.All("cars:$name", "bikes:$name", "caravans:$name", "transporters:$name", "trailers:$name")

    /**
     * Each chip group adapter is created once per instance, so configure, adaptToState and merge
     * all use the same adapter. The two battery adapters are keyed for cars only.
     */
    private val fuelTypeAdapter = chipGroupAdapterFactory.create(keys("fuel_type"))
    private val batteryOwnershipAdapter = chipGroupAdapterFactory.create(TypeAware.Car("cars:battery_ownership"))
    private val batteryRangeAdapter = chipGroupAdapterFactory.create(TypeAware.Car("cars:battery_range"))
    private val governmentBonusAdapter = governmentBonusAdapterFactory.create()
    private val transmissionAdapter = chipGroupAdapterFactory.create(keys("transmission"))
    private val axlesCountAdapter = axlesCountAdapterFactory.create()

    /**
     * Fuel type allows several choices and shows four chips before the "more" label. The other
     * chip groups keep their adapter's defaults apart from the title.
     */
    override suspend fun configure() = ComponentConfig(
        fuelTypeConfig = fuelTypeAdapter.configure().copy(
            title = translations.get(R.string.search_technical_fuel_type), isSingleChoice = false, limitVisibleChips = 4,
            moreTitle = translations.get(ConstantsTranslationKeys.MORE_TITLE_LABEL)
        ),
        batteryOwnershipConfig = batteryOwnershipAdapter.configure().copy(title = translations.get(R.string.search_technical_battery_ownership)),
        batteryRangeConfig = batteryRangeAdapter.configure().copy(title = translations.get(R.string.search_technical_battery_range)),
        governmentBonusConfig = governmentBonusAdapter.configure(),
        transmissionConfig = transmissionAdapter.configure().copy(title = translations.get(R.string.search_technical_transmission)),
        powerUnitConfig = powerUnitAdapter.configure(),
        axisCountConfig = axlesCountAdapter.configure().copy(title = translations.get(R.string.search_technical_axles)),
        grossWeightConfig = grossWeightAdapter.configure()
    )

    /**
     * A control is offered only when the caller allows it and it has options. offeredIf(false)
     * makes it unavailable even with chips, and offeredIf(true) with an empty allItems also makes
     * it unavailable.
     */
    private fun ChipGroupControl.State.offeredIf(offered: Boolean) = copy(available = offered && allItems.isNotEmpty())

    override fun adaptToState(external: Search, config: ComponentConfig): TechnicalState {
        // Read once, so both battery filters and the divider above the electric-vehicle filters
        // show or hide together.
        val electric = isElectricTypeSelected(external)
        // The government bonus, power unit and gross weight states are used as their adapters
        // return them, without the offeredIf check.
        return TechnicalState(
            serviceType = external.serviceType,
            fuelTypeState = fuelTypeAdapter.adaptToState(external, config.fuelTypeConfig).offeredIf(true),
            batteryOwnershipState = batteryOwnershipAdapter.adaptToState(external, config.batteryOwnershipConfig).offeredIf(electric),
            batteryRangeState = batteryRangeAdapter.adaptToState(external, config.batteryRangeConfig).offeredIf(electric),
            governmentBonusState = governmentBonusAdapter.adaptToState(external, config.governmentBonusConfig),
            evFiltersDividerVisible = electric,
            transmissionState = transmissionAdapter.adaptToState(external, config.transmissionConfig).offeredIf(true),
            powerUnitState = powerUnitAdapter.adaptToState(external, config.powerUnitConfig),
            axisCountState = axlesCountAdapter.adaptToState(external, config.axisCountConfig).offeredIf(true),
            grossWeightState = grossWeightAdapter.adaptToState(external, config.grossWeightConfig)
        )
    }

    /**
     * Each step receives the Search the previous step returned, so the changes of all controls
     * build up into one result. internal and config must come from this adapter's adaptToState and
     * configure.
     */
    override fun merge(external: Search, internal: TechnicalState, config: ComponentConfig): Search =
        external
            .let { fuelTypeAdapter.merge(it, internal.fuelTypeState, config.fuelTypeConfig) }
            .let { batteryOwnershipAdapter.merge(it, internal.batteryOwnershipState, config.batteryOwnershipConfig) }
            .let { batteryRangeAdapter.merge(it, internal.batteryRangeState, config.batteryRangeConfig) }
            .let { governmentBonusAdapter.merge(it, internal.governmentBonusState, config.governmentBonusConfig) }
            .let { transmissionAdapter.merge(it, internal.transmissionState, config.transmissionConfig) }
            .let { powerUnitAdapter.merge(it, internal.powerUnitState, config.powerUnitConfig) }
            .let { axlesCountAdapter.merge(it, internal.axisCountState, config.axisCountConfig) }
            .let { grossWeightAdapter.merge(it, internal.grossWeightState, config.grossWeightConfig) }
}
