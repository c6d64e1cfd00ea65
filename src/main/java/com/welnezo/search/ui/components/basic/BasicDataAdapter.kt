/*
 * Translates between the host's Search and the basic-data state by delegating each part to its own
 * adapter. Engine capacity and version it handles itself, as free-form typed parameters. configure
 * gathers the parts' configurations, and adaptToState reads every part from the search. merge
 * threads the search through the part adapters in turn, then rewrites the typed keys. adaptToState
 * and merge need the body type and vehicle condition configurations to be present, and throw
 * NullPointerException when either is null.
 */
package com.welnezo.search.ui.components.basic

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.rangeinput.Range
import com.welnezo.filterui.ui.rangeinput.RangeInputConfiguration
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataConfig
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupStates
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.BodyTypeChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.DoorsChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.FirstRegistrationChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.MileageChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.SeatsChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.VehicleConditionsChipAdapter
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter
import com.welnezo.search.ui.components.basic.slider.BasicDataSliderAdapter
import javax.inject.Inject

/**
 * Basic data's parts, each over its own parameters; engine capacity and the version text are
 * typed values of `<type>:capacity:from|to` and `<type>:version`.
 */
class BasicDataAdapter @Inject constructor(
    private val bodyTypes: BodyTypeChipAdapter,
    private val vehicleConditions: VehicleConditionsChipAdapter,
    private val doors: DoorsChipAdapter,
    private val firstRegistrations: FirstRegistrationChipAdapter,
    private val mileage: MileageChipAdapter,
    private val seats: SeatsChipAdapter,
    private val slider: BasicDataSliderAdapter,
    private val vehicleSelection: VehicleSelectionAdapter,
    private val translations: As24Translations,
    private val filterTranslations: GeneralFilterTranslations
) : ComponentAdapter<Search, BasicDataState, BasicDataConfig> {

    /**
     * The key prefix is the lower-cased vehicle type plus "s". CAR gives "cars", so keys read like
     * "cars:capacity:from".
     */
    private fun prefix(search: Search) = "${search.serviceType.name.lowercase()}s"

    /**
     * Capacity has no preset values, since all five type-aware lists are empty, so it is free
     * input only. Both capacity and version may be hidden.
     */
    override suspend fun configure() = BasicDataConfig(
        chipGroupConfigurations = ChipGroupConfigurations(
            bodyTypes = bodyTypes.configure(),
            vehicleConditions = vehicleConditions.configure(),
            doors = doors.configure(),
            firstRegistrations = firstRegistrations.configure(),
            mileAge = mileage.configure(),
            seats = seats.configure()
        ),
        sliderConfigurations = slider.configure(),
        capacityConfig = RangeInputConfiguration(
            from = TypeAware.All(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
            to = TypeAware.All(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
            title = translations[R.string.basic_data_capacity],
            hideable = true,
            errorFrom = filterTranslations.errorInputFrom,
            errorTo = filterTranslations.errorInputTo,
            unit = translations[R.string.basic_data_capacity_unit]
        ),
        vehicleSelectionConfig = vehicleSelection.configure(),
        versionConfig = FreeTextInputControl.Config(hint = translations[R.string.basic_data_version], hideable = true)
    )

    /**
     * Returns the first value of the first entry whose parameter key matches exactly. It is null
     * when the key is absent or its option set is empty, and only one value per typed key is read.
     */
    private fun Search.typed(key: String): String? = asMap.entries.firstOrNull { it.key.key == key }?.value?.firstOrNull()?.value

    /**
     * Inside with, names such as doors resolve to the chip configurations, so the adapter fields
     * of the same name need this@BasicDataAdapter. The mileage adapter is named differently from
     * its configuration, mileAge, and needs no qualifier.
     */
    override fun adaptToState(external: Search, config: BasicDataConfig) = with(config.chipGroupConfigurations) {
        // From and to are read separately. A search with only cars:capacity:from = "1000" gives
        // Range("1000", null).
        val capacity = Range(external.typed("${prefix(external)}:capacity:from"), external.typed("${prefix(external)}:capacity:to"))
        // Capacity is hidden only when both bounds are null, so a single bound keeps it shown.
        // Version is hidden when its text is blank or absent.
        BasicDataState(
            chipGroupStates = ChipGroupStates(
                bodyTypes = bodyTypes!!.let { this@BasicDataAdapter.bodyTypes.adaptToState(external, it) },
                vehicleConditions = vehicleConditions!!.let { this@BasicDataAdapter.vehicleConditions.adaptToState(external, it) },
                doors = this@BasicDataAdapter.doors.adaptToState(external, doors),
                firstRegistrations = this@BasicDataAdapter.firstRegistrations.adaptToState(external, firstRegistrations),
                mileAge = mileage.adaptToState(external, mileAge),
                seats = this@BasicDataAdapter.seats.adaptToState(external, seats)
            ),
            sliderStates = slider.adaptToState(external, config.sliderConfigurations),
            capacityState = RangeInputState(hidden = capacity.fromValue == null && capacity.toValue == null, selected = capacity),
            vehicleSelectionState = vehicleSelection.adaptToState(external, config.vehicleSelectionConfig),
            versionState = external.typed("${prefix(external)}:version").orEmpty().let { FreeTextInputControl.State(text = it, hidden = it.isBlank()) }
        )
    }

    /**
     * Starting from the external search, each part adapter receives the search produced by the one
     * before it. Later parts see earlier parts' changes, and on a key two parts share, the later
     * one wins.
     */
    override fun merge(external: Search, internal: BasicDataState, config: BasicDataConfig): Search {
        val chips = config.chipGroupConfigurations
        val states = internal.chipGroupStates
        var search = bodyTypes.merge(external, states.bodyTypes, chips.bodyTypes!!)
        search = vehicleConditions.merge(search, states.vehicleConditions, chips.vehicleConditions!!)
        search = doors.merge(search, states.doors, chips.doors)
        search = firstRegistrations.merge(search, states.firstRegistrations, chips.firstRegistrations)
        search = mileage.merge(search, states.mileAge, chips.mileAge)
        search = seats.merge(search, states.seats, chips.seats)
        search = slider.merge(search, internal.sliderStates, config.sliderConfigurations)
        search = vehicleSelection.merge(search, internal.vehicleSelectionState, config.vehicleSelectionConfig)
        // Capacity and version come last, after vehicle selection, and are keyed with the prefix
        // of the search merged so far.
        val typed = mapOf(
            "${prefix(search)}:capacity:from" to internal.capacityState.selected?.fromValue,
            "${prefix(search)}:capacity:to" to internal.capacityState.selected?.toValue,
            "${prefix(search)}:version" to internal.versionState.text
        )
        // All three typed keys are removed first, then only non-blank values are added back, so
        // clearing a field deletes its key. From "1000", to null and version " " leave just
        // cars:capacity:from. Each value becomes a parameter whose key and label are the key
        // string, with one option whose value and label are the text. The value cannot be null
        // here because null and blank values were filtered out.
        return search.copy(asMap = search.asMap.filterKeys { it.key !in typed.keys } +
            typed.filterValues { !it.isNullOrBlank() }.map { (key, value) ->
                VehicleSearchParameter(key, key).let { it to setOf(VehicleSearchParameterOption(value!!, value, it)) }
            })
    }
}
