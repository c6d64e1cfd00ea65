/*
 * Defines the offer details section of the search filters. The base SearchFilterComponent takes
 * the adapter and the layout, and this class builds the view holder through an injected factory.
 * State and Config carry the days-online chip group and the pictures-only checkbox.
 */
package com.welnezo.search.ui.components.offerdetails

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.offerdetails.adapter.OfferDetailsAdapter
import javax.inject.Inject

/**
 * The search mask's offer details section: days online and ads with pictures only.
 */
class OfferDetailsComponent @Inject constructor(
    adapter: OfferDetailsAdapter,
    private val viewHolderFactory: OfferDetailsViewHolder.Factory
) : SearchFilterComponent<OfferDetailsComponent.State, OfferDetailsComponent.Config>(adapter, R.layout.offer_details_component) {

    /**
     * Each call gives a new holder for the given view.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val maxDaysOnlineState: ChipGroupControl.State,
        val adsWithPictureOnlyState: SingleOptionCheckbox.State,
        val serviceType: ServiceType
    ) : Intention, ControlStateGroup {
        // Lists only the controls whose hidden flag is set, days online before pictures only; the
        // list is empty when both are shown.
        override val hidden: List<ControlState> get() = listOf(maxDaysOnlineState, adsWithPictureOnlyState).filter { it.hidden }
    }

    data class Config(
        val maxDaysOnlineConfig: ChipGroupControl.Config,
        val adsWithPictureOnlyConfig: SingleOptionCheckbox.Config
    )
}
