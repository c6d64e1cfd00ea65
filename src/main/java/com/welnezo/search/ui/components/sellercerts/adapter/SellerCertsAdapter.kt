/*
 * Converts between the search and the seller and certificates section. configure builds the five
 * control configurations, and adaptToState reads each control's state out of the search. merge
 * writes the section's state back, each control's adapter taking the search returned by the one
 * before. The manufacturer certificates are handled here directly: they exist only for cars, are
 * matched by option label and are stored under a single parameter.
 */
package com.welnezo.search.ui.components.sellercerts.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.map
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.optiontextinput.OptionTextInputControl
import com.welnezo.filterui.ui.optiontextinput.adapter.OptionTextInputAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.sellercerts.SellerCertsComponent.Config
import com.welnezo.search.ui.components.sellercerts.SellerCertsComponent.State
import javax.inject.Inject

/**
 * Seller type chips, the guarantee, new HU/AU and DEKRA checkboxes and the manufacturer
 * certificates picked by label, each over its own parameter; all but the seller type stay behind
 * "show more".
 */
class SellerCertsAdapter @Inject constructor(
    chipGroupAdapterFactory: ChipGroupAdapter.Factory,
    singleOptionAdapterFactory: SingleOptionAdapter.Factory,
    private val parameterManager: VehicleSearchParameterManager,
    private val translations: As24Translations
) : ComponentAdapter<Search, State, Config> {

    /**
     * Builds the same parameter for every vehicle type; for example, keys("dekra") gives
     * "cars:dekra" through "trailers:dekra".
     */
    private fun keys(name: String) =
        TypeAware.All("cars:$name", "bikes:$name", "caravans:$name", "transporters:$name", "trailers:$name")

    private val sellerAdapter = chipGroupAdapterFactory.create(keys("custtype"))
    private val guaranteeAdapter = singleOptionAdapterFactory.create(keys("guarantee"))
    private val huAuNewAdapter = singleOptionAdapterFactory.create(keys("hu_au_new"))
    private val dekraAdapter = singleOptionAdapterFactory.create(keys("dekra"))
    /**
     * Cars only, so for other types applyTo gives null and the certificate control is unavailable.
     */
    private val certificateKeys = TypeAware.Car("cars:manufacturer_certificate")

    /**
     * Seller type allows several chips, and the three boxes and the certificate list are hideable.
     */
    override suspend fun configure() = Config(
        sellerConfig = sellerAdapter.configure().copy(title = translations[R.string.search_mask_seller_type], isSingleChoice = false),
        guaranteeConfig = guaranteeAdapter.configure().copy(hideable = true),
        huAuNewConfig = huAuNewAdapter.configure().copy(hideable = true),
        dekraConfig = dekraAdapter.configure().copy(hideable = true),
        manufacturerCertConfig = OptionTextInputControl.Config(
            allItems = certificateKeys.map { key -> parameterManager.getOptionsForParameterKey(key).map { OptionTextInputAdapter.OptionTextInputItem(it.label) } },
            title = translations[R.string.search_mask_manufacturer_certificates],
            hideable = true
        )
    )

    override fun adaptToState(external: Search, config: Config): State {
        // Null for every type but cars.
        val key = certificateKeys.applyTo(external.serviceType)
        // Collects the labels of every option stored under the certificate key.
        val certificates = external.asMap.filterKeys { it.key == key }.values.flatten().map { it.label }
        // The certificate control counts as hidden while nothing is picked, and it lists the
        // offered labels for the current type, or none.
        return State(
            serviceType = external.serviceType,
            sellerState = sellerAdapter.adaptToState(external, config.sellerConfig),
            guaranteeState = guaranteeAdapter.adaptToState(external, config.guaranteeConfig),
            huAuNewState = huAuNewAdapter.adaptToState(external, config.huAuNewConfig),
            dekraState = dekraAdapter.adaptToState(external, config.dekraConfig),
            manufacturerCertState = OptionTextInputControl.State(
                available = key != null,
                hidden = certificates.isEmpty(),
                title = config.manufacturerCertConfig.title.orEmpty(),
                allItems = config.manufacturerCertConfig.allItems.applyTo(external.serviceType).orEmpty(),
                selectedItems = certificates
            )
        )
    }

    /**
     * Each step starts from the previous step's search, so all four controls' changes end up in
     * the result.
     */
    override fun merge(external: Search, internal: State, config: Config): Search {
        val withSeller = sellerAdapter.merge(external, internal.sellerState, config.sellerConfig)
        val withGuarantee = guaranteeAdapter.merge(withSeller, internal.guaranteeState, config.guaranteeConfig)
        val withHuAu = huAuNewAdapter.merge(withGuarantee, internal.huAuNewState, config.huAuNewConfig)
        val withDekra = dekraAdapter.merge(withHuAu, internal.dekraState, config.dekraConfig)
        // Other types return after the four controls, leaving certificates untouched.
        val key = certificateKeys.applyTo(external.serviceType) ?: return withDekra
        // Labels are matched against all offered options; a label with no option is dropped.
        val picked = parameterManager.getOptionsForParameterKey(key).filter { it.label in internal.manufacturerCertState.selectedItems }
        // Previous certificate entries are removed first, so unticking the last one clears the
        // parameter.
        val others = withDekra.asMap.filterKeys { it.key != key }
        // All picked options go into one set under the first one's parameter.
        return withDekra.copy(asMap = if (picked.isEmpty()) others else others + (picked.first().vehicleSearchParameter to picked.toSet()))
    }
}
