/*
 * Maps a Search to and from a range chip group for door counts, covering only car, caravan and
 * transporter. A delegate range adapter built from the injected factory reads and writes paired
 * from/to keys. adaptToState adds a hidden flag on top of the delegate's state, and merge forwards
 * unchanged. configure supplies default from/to pairs, a translated title and a label function
 * that routes each chip through configureLabel.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipAdapter
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupConfiguration
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.propertycomponents.ComponentAdapter

import javax.inject.Inject

class DoorsChipAdapter @Inject constructor(
    factory: RangeChipAdapter.Factory,
    private val translations: As24Translations
) : ComponentAdapter<Search, RangeChipGroupState, RangeChipGroupConfiguration> {
    /**
     * TypeAware.Motorised is given only three types, so no door keys exist for bikes or trailers.
     */
    private val rangeChipAdapter = factory.create(
        from = TypeAware.Motorised(
            car = "cars:doors:from",
            caravan = "caravans:doors:from",
            transporter = "transporters:doors:from",
        ),
        to = TypeAware.Motorised(
            car = "cars:doors:to",
            caravan = "caravans:doors:to",
            transporter = "transporters:doors:to"
        )
    )

    override fun adaptToState(external: Search, config: RangeChipGroupConfiguration): RangeChipGroupState {
        val state = rangeChipAdapter.adaptToState(external, config)
        // Because hideableToggle is always true, hidden reduces to config.hideable and no
        // selection. With hideable true and selected null, hidden is true; once a chip is
        // selected, it is false. configure does not set hideable, so its value comes from the
        // delegate's configuration.
        return state.copy(
            hidden = (config.hideable && hideableToggle) && state.selected == null
        )
    }

    override fun merge(external: Search, internal: RangeChipGroupState, config: RangeChipGroupConfiguration): Search =
        rangeChipAdapter.merge(external, internal, config)

    /**
     * The option's label text is used when a chip has both a from and a to value. A chip with only
     * one end gets an empty label.
     */
    fun configureLabel(rangeChip: RangeChip): String =
        rangeChip.configureLabelOn(
            bothFromAndTo = OptionLabelFunction,
            onlyFromOrTo = EmptyLabelFunction
        )

    /**
     * Declared as a singleton object, so the same function instance is passed on every call.
     */
    private object OptionLabelFunction : (VehicleSearchParameterOption) -> String {
        override fun invoke(vehicleSearchParameterOption: VehicleSearchParameterOption): String =
            vehicleSearchParameterOption.label.toString()
    }

    /**
     * Ignores its argument and always yields an empty string.
     */
    private object EmptyLabelFunction : (VehicleSearchParameterOption) -> String {
        override fun invoke(vehicleSearchParameterOption: VehicleSearchParameterOption): String = ""
    }

    /**
     * This is a constant; it is only read inside adaptToState, after construction has finished.
     */
    private val hideableToggle = true

    /**
     * Each pair joins a from value and a to value of the same vehicle type. For example, the first
     * car pair is the from key with suffix 2 and the to key with suffix 3. labelConfig runs with
     * the chip as receiver and passes it to configureLabel.
     */
    override suspend fun configure(): RangeChipGroupConfiguration = rangeChipAdapter
        .configure()
        .copy(
            defaultChipItems = TypeAware.Motorised(
                car = listOf(
                    Pair("cars:doors:from:2", "cars:doors:to:3"),
                    Pair("cars:doors:from:4", "cars:doors:to:5"),
                    Pair("cars:doors:from:6", "cars:doors:to:7")
                ),
                caravan = listOf(
                    Pair("caravans:doors:from:2", "caravans:doors:to:3"),
                    Pair("caravans:doors:from:4", "caravans:doors:to:5"),
                    Pair("caravans:doors:from:6", "caravans:doors:to:7")
                ),
                transporter = listOf(
                    Pair("transporters:doors:from:2", "transporters:doors:to:3"),
                    Pair("transporters:doors:from:4", "transporters:doors:to:5"),
                    Pair("transporters:doors:from:6", "transporters:doors:to:7")
                )
            ),
            title = translations.get(ConstantsTranslationKeys.VEHICLE_DOORS_LABEL),
            labelConfig = { configureLabel(this) }
        )
}
