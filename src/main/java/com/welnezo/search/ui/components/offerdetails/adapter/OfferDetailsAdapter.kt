/*
 * Adapts a Search to and from an offer-details section built from two child adapters: a
 * single-choice chip group keyed by the per-vehicle-type availability begin-from filters, and a
 * checkbox keyed by the per-type show-with-images-only filters. configure builds both child
 * configs and bundles them into one Config. adaptToState and merge then give each child its own
 * part of that Config and State. The Config from configure is needed by both later calls, and the
 * two child adapters held as fields are the only state the calls share.
 */
package com.welnezo.search.ui.components.offerdetails.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.offerdetails.OfferDetailsComponent
import javax.inject.Inject

/**
 * Passes every ComponentAdapter call on to its two child adapters, adding only section-level
 * overrides and the service type.
 */
@StabilityInferred(parameters = 0)
class OfferDetailsAdapter @Inject constructor(
    maxDaysOnlineAdapterFactory: ChipGroupAdapter.Factory,
    adsWithPicturesOnlyAdapterFactory: SingleOptionAdapter.Factory,
    private val translations: As24Translations,
) : ComponentAdapter<Search, OfferDetailsComponent.State, OfferDetailsComponent.Config> {
    /**
     * Created once per adapter with one filter key per vehicle type, in the order cars, bikes,
     * caravans, transporters, trailers; the default item lists in configure repeat that order.
     */
    private val maxDaysOnlineAdapter = maxDaysOnlineAdapterFactory.create(
        TypeAware.All(
            "cars:availability:begin:from",
            "bikes:availability:begin:from",
            "caravans:availability:begin:from",
            "transporters:availability:begin:from",
            "trailers:availability:begin:from"
        )
    )

    /**
     * Uses the same five vehicle types as the chip group, but unlike it passes disableable = true
     * to the factory.
     */
    private val adsWithPicturesOnlyAdapter = adsWithPicturesOnlyAdapterFactory.create(
        TypeAware.All(
            "cars:show_with_images_only",
            "bikes:show_with_images_only",
            "caravans:show_with_images_only",
            "transporters:show_with_images_only",
            "trailers:show_with_images_only"
        ),
        disableable = true
    )

    override suspend fun configure(): OfferDetailsComponent.Config {
        // Starts from the child's own config and overrides how it is shown: hideable, one
        // selectable chip, at most 5 visible chips, and five default items per vehicle type, each
        // the base filter key plus a suffix from 1 to 5, e.g. cars:availability:begin:from:3.
        val maxDaysOnlineConfig = maxDaysOnlineAdapter.configure()
            .copy(
                hideable = true,
                isSingleChoice = true,
                limitVisibleChips = 5,
                defaultItemValues = TypeAware.All(
                    listOf(
                        "cars:availability:begin:from:1",
                        "cars:availability:begin:from:2",
                        "cars:availability:begin:from:3",
                        "cars:availability:begin:from:4",
                        "cars:availability:begin:from:5"
                    ),
                    listOf(
                        "bikes:availability:begin:from:1",
                        "bikes:availability:begin:from:2",
                        "bikes:availability:begin:from:3",
                        "bikes:availability:begin:from:4",
                        "bikes:availability:begin:from:5"
                    ),
                    listOf(
                        "caravans:availability:begin:from:1",
                        "caravans:availability:begin:from:2",
                        "caravans:availability:begin:from:3",
                        "caravans:availability:begin:from:4",
                        "caravans:availability:begin:from:5"
                    ),
                    listOf(
                        "transporters:availability:begin:from:1",
                        "transporters:availability:begin:from:2",
                        "transporters:availability:begin:from:3",
                        "transporters:availability:begin:from:4",
                        "transporters:availability:begin:from:5"
                    ),
                    listOf(
                        "trailers:availability:begin:from:1",
                        "trailers:availability:begin:from:2",
                        "trailers:availability:begin:from:3",
                        "trailers:availability:begin:from:4",
                        "trailers:availability:begin:from:5"
                    )
                ),
                title = translations.get(ConstantsTranslationKeys.SEARCH_MASK_SUBHEADLINE_AD_ONLINE_MAX_DAYS),
                moreTitle = translations.getTranslation(ConstantsTranslationKeys.MORE_TITLE_LABEL)
            )
        // The checkbox config is copied with checked = true, overriding whatever value the child
        // adapter produced.
        val adsWithPictureOnlyConfig = adsWithPicturesOnlyAdapter.configure().copy(checked = true)

        return OfferDetailsComponent.Config(
            maxDaysOnlineConfig = maxDaysOnlineConfig,
            adsWithPictureOnlyConfig = adsWithPictureOnlyConfig
        )
    }

    override fun adaptToState(
        external: Search,
        config: OfferDetailsComponent.Config
    ): OfferDetailsComponent.State {
        // Both children read the same Search, each with only its own sub-config, so the two states
        // are built independently.
        val maxDaysOnlineState = maxDaysOnlineAdapter.adaptToState(external, config.maxDaysOnlineConfig)
        val adsWithPictureOnlyState = adsWithPicturesOnlyAdapter.adaptToState(
            external,
            config.adsWithPictureOnlyConfig
        )

        // The service type is taken directly from the Search, not from either child state.
        val serviceType = external.serviceType

        return OfferDetailsComponent.State(
            maxDaysOnlineState,
            adsWithPictureOnlyState,
            serviceType
        )
    }

    override fun merge(
        external: Search,
        internal: OfferDetailsComponent.State,
        config: OfferDetailsComponent.Config
    ): Search {
        // Merging is chained: the chip group writes into the incoming Search first, and its result
        // is the input to the checkbox merge. Both changes therefore end up in the returned
        // Search; passing external to the second call instead would drop the first child's
        // changes.
        val searchWithMaxDaysOnline = maxDaysOnlineAdapter.merge(
            external = external,
            internal = internal.maxDaysOnlineState,
            config = config.maxDaysOnlineConfig
        )

        return adsWithPicturesOnlyAdapter.merge(
            external = searchWithMaxDaysOnline,
            internal = internal.adsWithPictureOnlyState,
            config = config.adsWithPictureOnlyConfig
        )
    }

    companion object
}
