/*
 * Converts between the search's power parameters and the range control with a kW/hp choice.
 * adaptToState reads the stored from and to values, converts them to hp when the app settings say
 * hp is selected, and marks the matching unit option. merge converts hp input back to kW and
 * replaces the stored bounds. Values are whole numbers, so conversions round: 150 hp stores 110
 * kW, which shows as 150 hp again, while 100 kW shows as 136 hp.
 */
package com.welnezo.search.ui.components.technical.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.chipandrange.ChipAndRangeControl.Config
import com.welnezo.filterui.ui.chipandrange.ChipAndRangeControl.State
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The power range: the search holds kW, the section shows it in kW or hp, whichever was last
 * picked (kept in the app settings).
 */
class PowerUnitAdapter @Inject constructor(
    private val appSettings: PreferencesHelperForAppSettings,
    private val translations: As24Translations
) : ComponentAdapter<Search, State, Config> {

    /**
     * One power key per vehicle type; the from and to suffixes are appended to it.
     */
    private val key = TypeAware.All("cars:power", "bikes:power", "caravans:power", "transporters:power", "trailers:power")

    override suspend fun configure() = Config(
        title = translations.get(R.string.search_technical_power),
        options = listOf(
            translations.get(R.string.search_technical_kilowatt),
            translations.get(ConstantsTranslationKeys.VEHICLE_KILOWATT_UNIT_HORSEPOWER_LABEL)
        ),
        fromHint = translations.get(R.string.search_technical_from),
        toHint = translations.get(R.string.search_technical_to)
    )

    override fun adaptToState(external: Search, config: Config): State {
        val key = key.applyTo(external.serviceType)
        val inHp = appSettings.isHPButtonSelected()
        fun value(bound: String) = external.asMap.entries.firstOrNull { it.key.key == "$key:$bound" }
            ?.value?.firstOrNull()?.value?.let { if (inHp) kwToHp(it) else it }
        // Unit option 1 is hp and 0 is kW, the order configure lists them in.
        return State(selectedValue = State.SelectedRange(config.options[if (inHp) 1 else 0], value("from"), value("to")))
    }

    override fun merge(external: Search, internal: State, config: Config): Search {
        val key = key.applyTo(external.serviceType) ?: return external
        // The unit comes from the state's chosen option text, not from the app settings.
        val inHp = internal.selectedValue.option == config.options[1]
        // A null bound yields no entry, so clearing a field removes that bound.
        fun bound(bound: String, value: String?) = value?.let { if (inHp) hpToKw(it) else it }?.let {
            val parameter = VehicleSearchParameter("$key:$bound", "$key:$bound")
            parameter to setOf(VehicleSearchParameterOption(it, it, parameter))
        }
        // Both old bounds are removed first, so only the bounds given now remain.
        val others = external.asMap.filterKeys { it.key != "$key:from" && it.key != "$key:to" }
        return external.copy(
            asMap = others + listOfNotNull(bound("from", internal.selectedValue.fromValue), bound("to", internal.selectedValue.toValue))
        )
    }
}

/** Metric horsepower in one kW. */
private const val HP_PER_KW = 1.35962

/** [kw] kW in whole hp; a value that is no number stays as it is. */
internal fun kwToHp(kw: String) = kw.toIntOrNull()?.let { (it * HP_PER_KW).roundToInt().toString() } ?: kw

/** [hp] hp in whole kW; a value that is no number stays as it is. */
internal fun hpToKw(hp: String) = hp.toIntOrNull()?.let { (it / HP_PER_KW).roundToInt().toString() } ?: hp
