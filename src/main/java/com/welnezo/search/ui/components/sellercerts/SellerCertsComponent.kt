/*
 * Ties the seller and certificates section to the search. The injected adapter converts between
 * the search and State, and the injected factory creates the view holder for the inflated layout.
 * State carries one control state per control plus the service type, and Config holds the matching
 * configurations.
 */
package com.welnezo.search.ui.components.sellercerts

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.optiontextinput.OptionTextInputControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.sellercerts.adapter.SellerCertsAdapter
import javax.inject.Inject

/**
 * The search mask's seller and certificates section: seller type, guarantee, new HU/AU, DEKRA
 * and manufacturer certificates.
 */
class SellerCertsComponent @Inject constructor(
    adapter: SellerCertsAdapter,
    private val viewHolderFactory: SellerCertsViewHolder.Factory
) : SearchFilterComponent<SellerCertsComponent.State, SellerCertsComponent.Config>(adapter, R.layout.seller_certs_component) {

    /**
     * Each inflated view gets a new holder from the injected factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val serviceType: ServiceType,
        val sellerState: ChipGroupControl.State,
        val guaranteeState: SingleOptionCheckbox.State,
        val huAuNewState: SingleOptionCheckbox.State,
        val dekraState: SingleOptionCheckbox.State,
        val manufacturerCertState: OptionTextInputControl.State
    ) : Intention, ControlStateGroup {
        // Lists, in fixed order, the controls whose state is marked hidden; the service type takes
        // no part.
        override val hidden: List<ControlState>
            get() = listOf(sellerState, guaranteeState, huAuNewState, dekraState, manufacturerCertState).filter { it.hidden }
    }

    /**
     * Built once by the adapter's configure and passed back with every state conversion and merge.
     */
    data class Config(
        val sellerConfig: ChipGroupControl.Config,
        val guaranteeConfig: SingleOptionCheckbox.Config,
        val huAuNewConfig: SingleOptionCheckbox.Config,
        val dekraConfig: SingleOptionCheckbox.Config,
        val manufacturerCertConfig: OptionTextInputControl.Config
    )
}
