/*
 * Adapts a Search to a seats range chip group and back by wrapping a RangeChipAdapter built for
 * motorised vehicle types. configure takes the wrapped adapter's configuration and replaces only
 * its title, preset from/to option pairs and chip label rule. merge passes straight through to the
 * wrapped adapter. adaptToState reuses the wrapped state and decides only whether the group is
 * hidden.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipAdapter
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupConfiguration
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.propertycomponents.ComponentAdapter
import javax.inject.Inject

/**
 * Adapter for seats range chip group component that handles translation keys and motorized seat options.
 * Combines range chip functionality with domain-specific translations for vehicle seats.
 */
class SeatsChipAdapter private constructor(
    private val rangeAdapter: RangeChipAdapter,
    private val translations: As24Translations,
    /**
     * Enable the ability for a chip group to be hidden.
     */
    private val toggled: Boolean,
) : ComponentAdapter<Search, RangeChipGroupState, RangeChipGroupConfiguration> {

    /**
     * Binds per-type from and to parameter keys for car, caravan and transporter, which the option
     * ids in configure extend, and fixes toggled to true.
     */
    @Inject
    constructor(
        factory: RangeChipAdapter.Factory,
        translations: As24Translations,
    ) : this(
        factory.create(
            from = TypeAware.Motorised(
                car = "cars:seats:from",
                caravan = "caravans:seats:from",
                transporter = "transporters:seats:from",
            ),
            to = TypeAware.Motorised(
                car = "cars:seats:to",
                caravan = "caravans:seats:to",
                transporter = "transporters:seats:to",
            ),
        ),
        translations,
        true,
    )

    /**
     * An open range shows its value plus a plus sign, so a chip with only a value of 9 reads "9+",
     * while a chip with both ends uses its label.
     */
    private fun RangeChip.transformToDisplayedName(): String {
        return configureLabelOn(
            onlyFromOrTo = { "${it.value}+" },
            bothFromAndTo = { "${it.label}" },
        )
    }

    override suspend fun configure(): RangeChipGroupConfiguration {
        val baseConfig = rangeAdapter.configure()

        // Four preset ranges per type, each a from option id paired with a to option id; the last
        // pair has a null to, leaving the top range open-ended.
        val customOptionPairs = TypeAware.Motorised(
            car = listOf(
                "cars:seats:from:1" to "cars:seats:to:2",
                "cars:seats:from:3" to "cars:seats:to:5",
                "cars:seats:from:6" to "cars:seats:to:8",
                "cars:seats:from:9" to null
            ),
            caravan = listOf(
                "caravans:seats:from:1" to "caravans:seats:to:2",
                "caravans:seats:from:3" to "caravans:seats:to:5",
                "caravans:seats:from:6" to "caravans:seats:to:8",
                "caravans:seats:from:9" to null
            ),
            transporter = listOf(
                "transporters:seats:from:1" to "transporters:seats:to:2",
                "transporters:seats:from:3" to "transporters:seats:to:5",
                "transporters:seats:from:6" to "transporters:seats:to:8",
                "transporters:seats:from:9" to null
            ),
        )

        // copy keeps every field not named here, including hideable, which adaptToState later
        // reads.
        return baseConfig.copy(
            title = translations.get(ConstantsTranslationKeys.VEHICLE_SEATS_LABEL),
            defaultChipItems = customOptionPairs,
            labelConfig = { transformToDisplayedName() },
        )
    }

    override fun merge(
        external: Search,
        internal: RangeChipGroupState,
        config: RangeChipGroupConfiguration,
    ): Search {
        return rangeAdapter.merge(
            external,
            internal,
            config
        )
    }

    override fun adaptToState(
        external: Search,
        config: RangeChipGroupConfiguration,
    ): RangeChipGroupState {
        val baseState = rangeAdapter.adaptToState(external, config)
        // Hidden only when the config allows hiding, toggled is set and nothing is selected, so a
        // hideable group with a chosen range stays visible.
        return baseState.copy(
            hidden = config.hideable && toggled && baseState.selected == null
        )
    }
}
