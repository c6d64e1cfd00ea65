/*
 * Translates between a Search and the state of a control that filters by both purchase price and
 * financing rate, by wrapping two adapters: one for the financing-rate range chips and one for
 * purchase prices. In configure, adaptToState and merge, the finance-rate part is built first and
 * handed to the purchase adapter, which produces the final result. Configuration must be built
 * before the other two calls, since both read the Config it returns. Beyond that, the class keeps
 * no state between calls other than the two wrapped adapters.
 */
package com.welnezo.search.ui.components.pricepayment.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipAdapter
import com.welnezo.filterui.ui.tags.TagBuilderAppender
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.FinanceSearchByRateConfig
import com.welnezo.search.ui.components.pricepayment.control.PriceFinanceControl
import com.welnezo.search.ui.components.pricepayment.util.PurchaseFinancePrefs
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Implements ComponentAdapter for the price/finance control; both wrapped adapters are created
 * once in the constructor from their injected factories.
 */
@ExperimentalStdlibApi
@StabilityInferred(parameters = 0)
class PurchaseFinanceAdapter @AssistedInject constructor(
    factory: RangeChipAdapter.Factory,
    purchaseFactory: PurchaseAdapter.Factory,
    private val financeSbrConfig: FinanceSearchByRateConfig,
    private val generalFilterTranslations: GeneralFilterTranslations,
    private val purchaseFinancePrefs: PurchaseFinancePrefs
) : ComponentAdapter<Search, PriceFinanceControl.State, PriceFinanceControl.Config> {

    /**
     * Reads and writes the lower and upper financing-rate bounds, with one key per vehicle type
     * for each bound, listed in the same order of cars, bikes, caravans, transporters and
     * trailers.
     */
    private val rangeChipAdapter: RangeChipAdapter = factory.create(
        TypeAware.All(
            "cars:financing:rate_value:from",
            "bikes:financing:rate_value:from",
            "caravans:financing:rate_value:from",
            "transporters:financing:rate_value:from",
            "trailers:financing:rate_value:from",
        ),
        TypeAware.All(
            "cars:financing:rate_value:to",
            "bikes:financing:rate_value:to",
            "caravans:financing:rate_value:to",
            "transporters:financing:rate_value:to",
            "trailers:financing:rate_value:to",
        )
    )

    /**
     * Reads and writes the public price bounds, using the same five vehicle types in the same
     * order as the finance-rate keys.
     */
    private val purchaseAdapter: PurchaseAdapter = purchaseFactory.create(
        TypeAware.All(
            "cars:price_public:from",
            "bikes:price_public:from",
            "caravans:price_public:from",
            "transporters:price_public:from",
            "trailers:price_public:from",
        ),
        TypeAware.All(
            "cars:price_public:to",
            "bikes:price_public:to",
            "caravans:price_public:to",
            "transporters:price_public:to",
            "trailers:price_public:to",
        )
    )

    /**
     * Builds a chip label from the chip's own label plus the currency symbol; configureLabelOn
     * picks the first lambda when the chip has both bounds and the second when it has only one.
     */
    private fun configureChipLabels(rangeChip: RangeChip): String = rangeChip.configureLabelOn(
        bothFromAndTo = { "${it.label}${generalFilterTranslations.currencySymbol}" },
        onlyFromOrTo = { chip ->
            buildString {
                append(chip.label)
                append(generalFilterTranslations.currencySymbol)
                // For a single-bound chip, the builder already holds the label and currency symbol
                // when the chip is passed to TagBuilderAppender.
                TagBuilderAppender.prependDefaultValue(this, chip)
            }
        }
    )

    /**
     * Starts from the range chip adapter's config and overrides the preset chips, labels and
     * "more" title, then lets the purchase adapter finish the combined Config, including the price
     * input error texts.
     */
    override suspend fun configure(): PriceFinanceControl.Config = purchaseAdapter.configure(
        PriceFinanceControl.Config(
            financeRanges = rangeChipAdapter.configure().copy(
                defaultChipItems = TypeAware.All(
                    listOf(
                        null to "cars:financing:rate_value:to:50",
                        "cars:financing:rate_value:from:50" to "cars:financing:rate_value:to:100",
                        "cars:financing:rate_value:from:100" to "cars:financing:rate_value:to:200",
                        "cars:financing:rate_value:from:200" to "cars:financing:rate_value:to:300",
                        "cars:financing:rate_value:from:300" to "cars:financing:rate_value:to:400",
                    ),
                    listOf(
                        null to "bikes:financing:rate_value:to:50",
                        "bikes:financing:rate_value:from:50" to "bikes:financing:rate_value:to:100",
                        "bikes:financing:rate_value:from:100" to "bikes:financing:rate_value:to:200",
                        "bikes:financing:rate_value:from:200" to "bikes:financing:rate_value:to:300",
                        "bikes:financing:rate_value:from:300" to "bikes:financing:rate_value:to:400",
                    ),
                    listOf(
                        null to "caravans:financing:rate_value:to:50",
                        "caravans:financing:rate_value:from:50" to "caravans:financing:rate_value:to:100",
                        "caravans:financing:rate_value:from:100" to "caravans:financing:rate_value:to:200",
                        "caravans:financing:rate_value:from:200" to "caravans:financing:rate_value:to:300",
                        "caravans:financing:rate_value:from:300" to "caravans:financing:rate_value:to:400",
                    ),
                    listOf(
                        null to "transporters:financing:rate_value:to:50",
                        "transporters:financing:rate_value:from:50" to "transporters:financing:rate_value:to:100",
                        "transporters:financing:rate_value:from:100" to "transporters:financing:rate_value:to:200",
                        "transporters:financing:rate_value:from:200" to "transporters:financing:rate_value:to:300",
                        "transporters:financing:rate_value:from:300" to "transporters:financing:rate_value:to:400",
                    ),
                    listOf(
                        null to "trailers:financing:rate_value:to:50",
                        "trailers:financing:rate_value:from:50" to "trailers:financing:rate_value:to:100",
                        "trailers:financing:rate_value:from:100" to "trailers:financing:rate_value:to:200",
                        "trailers:financing:rate_value:from:200" to "trailers:financing:rate_value:to:300",
                        "trailers:financing:rate_value:from:300" to "trailers:financing:rate_value:to:400",
                    ),
                ),
                labelConfig = ::configureChipLabels,
                moreTitle = generalFilterTranslations.moreTitle
            ),
            lowPriceError = generalFilterTranslations.errorInputFrom,
            highPriceError = generalFilterTranslations.errorInputTo
        )
    )

    /**
     * Builds the finance part of the state from the Search, with an empty price range that the
     * purchase adapter is expected to fill in.
     */
    override fun adaptToState(
        external: Search,
        config: PriceFinanceControl.Config
    ): PriceFinanceControl.State {
        // The finance chips are available only while financeSbrConfig reports active. The selected
        // index comes from the stored preference for the Search's service type, so each service
        // type keeps its own selection.
        return purchaseAdapter.adaptToState(
            external = external,
            config = config,
            `internal` = PriceFinanceControl.State(
                financeRanges = rangeChipAdapter.adaptToState(external, config.financeRanges)
                    .copy(available = financeSbrConfig.isActive()),
                priceRange = PriceFinanceControl.State.SelectedRange(),
                selectedIndex = purchaseFinancePrefs.getSelectedIndex(external.serviceType),
                titles = config.titles,
                serviceType = external.serviceType
            )
        )
    }

    /**
     * Writes the control's state back into the Search in two steps, one for each part of the
     * filter.
     */
    override fun merge(
        external: Search,
        `internal`: PriceFinanceControl.State,
        config: PriceFinanceControl.Config
    ): Search {
        // The finance ranges are merged first, and the Search that step returns is the input for
        // the purchase adapter. The price merge therefore works on top of the rate values already
        // written.
        return purchaseAdapter.merge(
            rangeChipAdapter.merge(
                external = external,
                `internal` = `internal`.financeRanges,
                config = config.financeRanges
            ),
            `internal`,
            config
        )

    }

    /**
     * Takes no assisted parameters, so every dependency comes from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(): PurchaseFinanceAdapter
    }
}
