/*
 * Maps the cars:ocs search parameter to a three-way radio group and back. VALUES and LABELS are
 * parallel lists: index 0 is include with no value, 1 is exclude with false, and 2 is only with
 * true. Radio item positions are these indexes.
 */
package com.welnezo.search.ui.components.onlinecarsales.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.ui.radiogroup.ExtendableRadioGroup
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.onlinecarsales.OnlineCarSalesComponent.Config
import com.welnezo.search.ui.components.onlinecarsales.OnlineCarSalesComponent.State
import javax.inject.Inject

/**
 * Include (no filter), exclude (`cars:ocs` false) or only (`cars:ocs` true) online car sales.
 */
class OnlineCarSalesAdapter @Inject constructor(private val translations: As24Translations) : ComponentAdapter<Search, State, Config> {

    /**
     * Item positions 0 to 2 are the label indexes, and merge later uses them to index VALUES.
     */
    override suspend fun configure() = Config(
        ExtendableRadioGroup.Config(LABELS.mapIndexed { position, label -> ExtendableRadioGroup.RadioItem(position, translations[label]) })
    )

    override fun adaptToState(external: Search, config: Config): State {
        // Reads the first value of the first parameter keyed cars:ocs; it is null when that
        // parameter is absent.
        val value = external.asMap.entries.firstOrNull { it.key.key == KEY }?.value?.firstOrNull()?.value
        // An unknown value gives -1 from indexOf, which coerceAtLeast turns into 0, include. An
        // absent value matches the null at index 0. Example: true gives 2, only.
        return State(ExtendableRadioGroup.State(config.smyleConfig.items[VALUES.indexOf(value).coerceAtLeast(0)]))
    }

    override fun merge(external: Search, internal: State, config: Config): Search {
        val others = external.asMap.filterKeys { it.key != KEY }
        // No selection removes the parameter entirely.
        val item = internal.smyleState.selectedItem ?: return external.copy(asMap = others)
        // The include item has no value, so it also removes the parameter.
        val value = VALUES[item.position] ?: return external.copy(asMap = others)
        // The item's translated label is used both for the new parameter and as the option label.
        val parameter = VehicleSearchParameter(KEY, item.label)
        // Any earlier cars:ocs entry was filtered out above, so exactly one remains.
        return external.copy(asMap = others + (parameter to setOf(VehicleSearchParameterOption(item.label, value, parameter))))
    }

    private companion object {
        const val KEY = "cars:ocs"
        /**
         * Must stay in the same order as LABELS.
         */
        val VALUES = listOf(null, "false", "true")
        val LABELS = listOf(R.string.online_car_sales_include, R.string.online_car_sales_exclude, R.string.online_car_sales_only)
    }
}
