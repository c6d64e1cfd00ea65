/*
 * Adapts a Search to a multi-choice chip group for vehicle condition across all five vehicle types
 * by wrapping a ChipGroupAdapter bound to each type's category parameter. configure extends the
 * wrapped configuration with two preset option ids per type, a tracking name per option,
 * translated titles and a visible-chip limit. merge defers wholly to the wrapped adapter.
 * adaptToState reuses its state and only decides whether the group is hidden.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.ComponentAdapter
import javax.inject.Inject

/**
 * Adapter for conditions chip group component that handles translation keys and category options.
 * Combines chip group functionality with domain-specific translations for vehicle conditions.
 */
class VehicleConditionsChipAdapter private constructor(
    private val chipAdapter: ChipGroupAdapter,
    private val translations: As24Translations,
    /**
     * Enable the ability for a chip group to be hidden.
     */
    private val toggled: Boolean,
) : ComponentAdapter<Search, ChipGroupControl.State, ChipGroupControl.Config> {

    /**
     * Binds the category parameter for every vehicle type. trailer uses the "trailers"
     * prefix, and the option ids in configure must use the same prefix.
     */
    @Inject
    constructor(
        factory: ChipGroupAdapter.Factory,
        translations: As24Translations,
    ) : this(
        factory.create(
            TypeAware.All(
                car = "cars:categories:category_id",
                bike = "bikes:categories:category_id",
                caravan = "caravans:categories:category_id",
                transporter = "transporters:categories:category_id",
                trailer = "trailers:categories:category_id",
            )
        ),
        translations,
        true,
    )

    /**
     * Every option id below is the type's bound parameter key plus a suffix, so a prefix change in
     * the constructor must be repeated in all three lists.
     */
    override suspend fun configure(): ChipGroupControl.Config {
        val baseConfig = chipAdapter.configure()

        // The same two suffixes, N then U, for every type; these become the default chips.
        val vehicleCategories = TypeAware.All(
            car = listOf("cars:categories:category_id:N", "cars:categories:category_id:U"),
            bike = listOf("bikes:categories:category_id:N", "bikes:categories:category_id:U"),
            caravan = listOf("caravans:categories:category_id:N", "caravans:categories:category_id:U"),
            transporter = listOf("transporters:categories:category_id:N", "transporters:categories:category_id:U"),
            trailer = listOf("trailers:categories:category_id:N", "trailers:categories:category_id:U"),
        )
        // Pairs each default option id with a tracking name; every type maps its N id to one
        // shared name and its U id to the other, so the names alone do not tell vehicle types
        // apart.
        val vehicleConditions = TypeAware.All(
            car = listOf("cars:categories:category_id:N" to "basicdata-new-tapped", "cars:categories:category_id:U" to "basicdata-old-tapped"),
            bike = listOf("bikes:categories:category_id:N" to "basicdata-new-tapped", "bikes:categories:category_id:U" to "basicdata-old-tapped"),
            caravan = listOf("caravans:categories:category_id:N" to "basicdata-new-tapped", "caravans:categories:category_id:U" to "basicdata-old-tapped"),
            transporter = listOf("transporters:categories:category_id:N" to "basicdata-new-tapped", "transporters:categories:category_id:U" to "basicdata-old-tapped"),
            trailer = listOf("trailers:categories:category_id:N" to "basicdata-new-tapped", "trailers:categories:category_id:U" to "basicdata-old-tapped"),
        )

        val moreTitle = translations.get(ConstantsTranslationKeys.MORE_TITLE_LABEL)
        // isSingleChoice false allows both options at once, and limitVisibleChips of 5 is above
        // the two options listed per type.
        return baseConfig.copy(
            defaultItemValues = vehicleCategories,
            itemValuesToTrack = vehicleConditions,
            title = translations.get(ConstantsTranslationKeys.SEARCH_MASK_SUBHEADLINE_VEHICLECONDITION),
            moreTitle = moreTitle,
            isSingleChoice = false,
            limitVisibleChips = 5,
        )
    }

    override fun merge(
        external: Search,
        internal: ChipGroupControl.State,
        config: ChipGroupControl.Config,
    ): Search {
        // The selection is written back to the Search by the wrapped adapter with no
        // condition-specific change.
        return chipAdapter.merge(external, internal, config)
    }

    override fun adaptToState(
        external: Search,
        config: ChipGroupControl.Config,
    ): ChipGroupControl.State {
        val baseState = chipAdapter.adaptToState(external, config)
        // Hidden only when the config allows hiding, toggled is set (true through the injected
        // constructor) and selectedItems is empty, so selecting N, U or both keeps the group
        // visible.
        return baseState.copy(
            hidden = config.hideable && toggled && baseState.selectedItems.isEmpty()
        )
    }
}
