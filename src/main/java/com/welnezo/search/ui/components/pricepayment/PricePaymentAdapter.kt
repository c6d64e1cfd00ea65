/*
 * Connects a Search request to the price-and-payment filter component by delegating each part to a
 * sub-adapter: purchase/finance price, price evaluation, and single-option checkboxes for leasing,
 * super deals, VAT deductibility and smyle. The sub-adapters are built once in the constructor,
 * each tied to its field descriptor and an activity flag from a toggle. configure builds the
 * combined Config, adaptToState reads the Search into a State using that Config, and merge writes
 * the State back. merge chains the sub-adapters in a fixed order, each starting from the Search
 * the previous one returned.
 */
package com.welnezo.search.ui.components.pricepayment

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.isEuropeOrGermanyLocation
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.leasing.LeasingFeatureToggle
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.isEnglishLanguageUser
import com.welnezo.core.location.isGermanUser
import com.welnezo.core.ocs.OcsToggle
import com.welnezo.core.translations.As24Translations
import com.welnezo.experimentfeatures.excludeocs.ExcludeSmyleFeature
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.FinanceSearchByRateConfig
import com.welnezo.search.ui.components.pricepayment.adapter.PriceEvaluationAdapter
import com.welnezo.search.ui.components.pricepayment.adapter.PurchaseFinanceAdapter
import com.welnezo.superdeal.SuperDealsFilterToggle
import javax.inject.Inject

/**
 * [PricePaymentAdapter.configure] creates a component configuration [PricePaymentComponent.Config]
 * and the initial state of the component [PricePaymentComponent.State] is adapted by [adaptToState]
 * which espenses the values of [Search] to [PricePaymentComponent.State].
 * [merge] is called to apply the changes to state back to suitable properties in [Search]
 */
@OptIn(ExperimentalStdlibApi::class)
class PricePaymentAdapter @Inject constructor(
    private val translations: As24Translations,
    private val as24Locale: As24Locale,
    private val financeRateToggle: FinanceSearchByRateConfig,
    singleOptionAdapter: SingleOptionAdapter.Factory,
    pricePurchaseFinanceAdapter: PurchaseFinanceAdapter.Factory,
    priceEvaluationAdapter: PriceEvaluationAdapter.Factory,
    leasingFeatureToggle: LeasingFeatureToggle,
    superDealsFilterToggle: SuperDealsFilterToggle,
    ocsToggle: OcsToggle,
    excludeSmyleFeature: ExcludeSmyleFeature
) : ComponentAdapter<Search, PricePaymentComponent.State, PricePaymentComponent.Config> {

    /**
     * Backs the smyle checkbox on the car-only "cars:ocs" field. It is active only when the OCS
     * toggle is on and the exclude-smyle feature is off. adaptToStateIf also calls it directly.
     */
    private val ocsAdapter = singleOptionAdapter.create(
        fieldDescriptor = TypeAware.Car("cars:ocs"),
        isActive = ocsToggle.isActive() && !excludeSmyleFeature.isActive()
    )

    /**
     * One descriptor covers the hasLeasing field for all five vehicle types, so the checkbox
     * applies whichever type the search targets.
     */
    private val leasingAdapter = singleOptionAdapter.create(
        fieldDescriptor = TypeAware.All(
            "cars:hasLeasing",
            "bikes:hasLeasing",
            "caravans:hasLeasing",
            "transporters:hasLeasing",
            "trailers:hasLeasing"
        ),
        isActive = leasingFeatureToggle.isOnlyLeasingMarktActive()
    )

    private val superDealsAdapter = singleOptionAdapter.create(
        fieldDescriptor = TypeAware.Car("cars:superDeal"),
        isActive = superDealsFilterToggle.isActive()
    )

    private val priceEvaluationAdapter = priceEvaluationAdapter.create(
        priceEvaluationCategoryDescriptor = TypeAware.Car("cars:pe_category")
    )

    private val purchaseFinanceAdapter = pricePurchaseFinanceAdapter.create()

    /**
     * listOfNotNull drops null entries, and takeIf turns the financing title into null when the
     * rate toggle is off. With the toggle off the list holds at most the purchase price label;
     * with it on, up to both labels in this order.
     */
    private val financeLabels = listOfNotNull(
        translations.get(ConstantsTranslationKeys.FINANCE_PURCHASE_PRICE_LABEL),
        translations.get(ConstantsTranslationKeys.FINANCING_TITLE_LABEL)
            .takeIf { financeRateToggle.isActive() }
    )

    /**
     * Unlike the other checkboxes, this one is not gated by a toggle, because isActive is
     * hard-coded to true.
     */
    private val vatDeductibleAdapter = singleOptionAdapter.create(
        fieldDescriptor = TypeAware.All(
            "cars:price_public:vat_type_id",
            "bikes:price_public:vat_type_id",
            "caravans:price_public:vat_type_id",
            "transporters:price_public:vat_type_id",
            "trailers:price_public:vat_type_id"
        ),
        isActive = true
    )

    /**
     * Builds a placeholder state that ignores the Search. It keeps only the title, using an empty
     * string when the config has none, and is always enabled, single-line and unselected.
     */
    private fun SingleOptionCheckbox.Config.toTitleOnlyState(): SingleOptionCheckbox.State {
        return SingleOptionCheckbox.State(
            isMultiline = false,
            isEnabled = true,
            title = title ?: "",
            isSelected = false
        )
    }

    /**
     * Checks the condition once per call. When it holds, the real state is read through
     * ocsAdapter; otherwise the title-only placeholder is returned.
     */
    private fun adaptToStateIf(
        external: Search,
        config: SingleOptionCheckbox.Config,
        condition: () -> Boolean
    ): SingleOptionCheckbox.State {
        return if (condition()) {
            ocsAdapter.adaptToState(external, config)
        } else {
            config.toTitleOnlyState()
        }
    }

    /**
     * Each sub-config comes from its adapter's configure and is then adjusted with copy. Price
     * evaluation collapses to 4 visible options behind a "more" button, and the price range gets
     * "from"/"to" labels for empty min and max values.
     */
    override suspend fun configure(): PricePaymentComponent.Config = PricePaymentComponent.Config(
        priceFinanceConfig = purchaseFinanceAdapter.configure().copy(
            financeLabels = financeLabels,
            minCouldBeEmpty = translations.get(ConstantsTranslationKeys.GENERAL_FROM_LABEL),
            maxCouldBeEmpty = translations.get(ConstantsTranslationKeys.GENERAL_TO_LABEL)
        ),
        priceEvaluationConfig = priceEvaluationAdapter.configure().copy(
            isCollapsible = true,
            showMoreButtonTitle = translations.getTranslation(
                ConstantsTranslationKeys.MORE_TITLE_LABEL
            ),
            defaultVisibleOptions = 4
        ),
        leasingConfig = leasingAdapter.configure()
            .copy(isMultiline = false),
        superDealsConfig = superDealsAdapter.configure()
            .copy(showBeta = true),
        vatDeductibleConfig = vatDeductibleAdapter.configure()
            .copy(showBeta = true),
        smyleConfig = ocsAdapter.configure()
    )

    /**
     * Every state except smyle is read straight from its sub-adapter. The smyle condition relies
     * on && binding tighter than ||: a German user always qualifies, while an English-language
     * user qualifies only when the search location is Europe or Germany. For example, a non-German
     * English user searching outside Europe gets the unselected placeholder.
     */
    override fun adaptToState(
        external: Search,
        config: PricePaymentComponent.Config
    ): PricePaymentComponent.State = PricePaymentComponent.State(
        selectedServiceType = external.serviceType,
        priceFinanceState = purchaseFinanceAdapter.adaptToState(
            external = external,
            config = config.priceFinanceConfig
        ),
        priceEvaluationState = priceEvaluationAdapter.adaptToState(
            external = external,
            config = config.priceEvaluationConfig
        ),
        leasingState = leasingAdapter.adaptToState(
            external = external,
            config = config.leasingConfig
        ),
        superDealsState = superDealsAdapter.adaptToState(
            external = external,
            config = config.superDealsConfig
        ),
        vatDeductibleState = vatDeductibleAdapter.adaptToState(
            external = external,
            config = config.vatDeductibleConfig
        ),
        smyleState = adaptToStateIf(
            external = external,
            config = config.smyleConfig,
            condition = {
                as24Locale.isGermanUser() || as24Locale.isEnglishLanguageUser() && external.isEuropeOrGermanyLocation()
            }
        )
    )

    /**
     * The method merges back the values of the component's state `internal`
     * into the search request object `external`.
     */
    override fun merge(
        external: Search,
        internal: PricePaymentComponent.State,
        config: PricePaymentComponent.Config
    ): Search {
        // Each merge receives the Search returned by the previous one, so every adapter's changes
        // carry forward and none is lost.
        val purchaseFinanceSearch = purchaseFinanceAdapter.merge(
            external = external,
            internal = internal.priceFinanceState,
            config = config.priceFinanceConfig
        )

        // Reads the Search that already carries the purchase/finance changes, not the original
        // external.
        val priceEvaluationSearch = priceEvaluationAdapter.merge(
            external = purchaseFinanceSearch,
            internal = internal.priceEvaluationState,
            config = config.priceEvaluationConfig
        )

        // Reads the Search that already carries the price-evaluation changes.
        val leasingSearch = leasingAdapter.merge(
            external = priceEvaluationSearch,
            internal = internal.leasingState,
            config = config.leasingConfig
        )

        // Reads the Search that already carries the leasing changes.
        val superDealsSearch = superDealsAdapter.merge(
            external = leasingSearch,
            internal = internal.superDealsState,
            config = config.superDealsConfig
        )

        // Reads the Search that already carries the super-deals changes.
        val vatDeductibleSearch = vatDeductibleAdapter.merge(
            external = superDealsSearch,
            internal = internal.vatDeductibleState,
            config = config.vatDeductibleConfig
        )

        // The smyle state is merged last and without the locale condition used in adaptToState, so
        // a placeholder state is merged like any other. The returned Search is the only result;
        // the intermediate ones are discarded.
        return ocsAdapter.merge(
            external = vatDeductibleSearch,
            internal = internal.smyleState,
            config = config.smyleConfig
        )
    }
}
