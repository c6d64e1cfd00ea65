/*
 * Builds the colour and upholstery section from four chip group adapters, one per field, each over
 * that field's parameter for every vehicle type. configure starts from each adapter's own
 * configuration and overrides its title and makes it multi-select. Where set, it also limits the
 * visible chips or marks the group as hideable. adaptToState reads the four states independently,
 * while merge passes the search through the four adapters one after another.
 */
package com.welnezo.search.ui.components.colorupholstery.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.colorupholstery.ColorUpholsteryComponent.Config
import com.welnezo.search.ui.components.colorupholstery.ColorUpholsteryComponent.State
import javax.inject.Inject

/**
 * Exterior colour, coating, interior colour and upholstery chips (several may be picked), each
 * over its own parameter; all but the exterior colour stay behind "show more".
 */
class ColorUpholsteryAdapter @Inject constructor(
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    private val translations: As24Translations
) : ComponentAdapter<Search, State, Config> {

    /**
     * For example, keys("upholstery") lists cars:upholstery through trailers:upholstery, one key
     * per vehicle type.
     */
    private fun keys(name: String) =
        TypeAware.All("cars:$name", "bikes:$name", "caravans:$name", "transporters:$name", "trailers:$name")

    /**
     * The four adapters are created once per ColorUpholsteryAdapter and reused for every call.
     */
    private val exteriorColorAdapter = chipGroupAdapterFactory.create(keys("body_color"))
    private val exteriorCoatingAdapter = chipGroupAdapterFactory.create(keys("body_painting"))
    private val interiorColorAdapter = chipGroupAdapterFactory.create(keys("interior_color"))
    private val upholsteryAdapter = chipGroupAdapterFactory.create(keys("upholstery"))

    /**
     * Only the exterior colour is not hideable, so it stays visible. Coating has no chip limit,
     * while the other three show five chips before the more title.
     */
    override suspend fun configure() = Config(
        exteriorColorConfig = exteriorColorAdapter.configure()
            .copy(title = translations[R.string.search_mask_exterior_color], isSingleChoice = false, limitVisibleChips = 5, moreTitle = translations[ConstantsTranslationKeys.MORE_TITLE_LABEL]),
        exteriorCoatingConfig = exteriorCoatingAdapter.configure().copy(title = translations[R.string.search_mask_exterior_coating], isSingleChoice = false, hideable = true),
        interiorColorConfig = interiorColorAdapter.configure()
            .copy(title = translations[R.string.search_mask_interior_color], isSingleChoice = false, hideable = true, limitVisibleChips = 5, moreTitle = translations[ConstantsTranslationKeys.MORE_TITLE_LABEL]),
        upholsteryConfig = upholsteryAdapter.configure()
            .copy(title = translations[R.string.search_mask_upholstery], isSingleChoice = false, hideable = true, limitVisibleChips = 5, moreTitle = translations[ConstantsTranslationKeys.MORE_TITLE_LABEL])
    )

    override fun adaptToState(external: Search, config: Config) = State(
        serviceType = external.serviceType,
        exteriorColorState = exteriorColorAdapter.adaptToState(external, config.exteriorColorConfig),
        exteriorCoatingState = exteriorCoatingAdapter.adaptToState(external, config.exteriorCoatingConfig),
        interiorColorState = interiorColorAdapter.adaptToState(external, config.interiorColorConfig),
        upholsteryState = upholsteryAdapter.adaptToState(external, config.upholsteryConfig)
    )

    /**
     * Each merge starts from the previous merge's result, so all four fields end up in the
     * returned search. Merging each one into external would keep only the last field.
     */
    override fun merge(external: Search, internal: State, config: Config): Search {
        val withExterior = exteriorColorAdapter.merge(external, internal.exteriorColorState, config.exteriorColorConfig)
        val withCoating = exteriorCoatingAdapter.merge(withExterior, internal.exteriorCoatingState, config.exteriorCoatingConfig)
        val withInterior = interiorColorAdapter.merge(withCoating, internal.interiorColorState, config.interiorColorConfig)
        return upholsteryAdapter.merge(withInterior, internal.upholsteryState, config.upholsteryConfig)
    }
}
