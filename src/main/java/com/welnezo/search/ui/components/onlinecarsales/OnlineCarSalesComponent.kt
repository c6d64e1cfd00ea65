/*
 * Defines the online car sales filter section: a radio group with include, exclude and only
 * choices. It is wired to OnlineCarSalesAdapter and its layout, and its view holder comes from an
 * injected factory.
 */
package com.welnezo.search.ui.components.onlinecarsales

import android.view.View
import com.welnezo.filterui.ui.radiogroup.ExtendableRadioGroup
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.onlinecarsales.adapter.OnlineCarSalesAdapter
import javax.inject.Inject

/**
 * The search mask's online car sales (Smyle) section: include, exclude or only.
 */
class OnlineCarSalesComponent @Inject constructor(
    adapter: OnlineCarSalesAdapter,
    private val viewHolderFactory: OnlineCarSalesViewHolder.Factory
) : SearchFilterComponent<OnlineCarSalesComponent.State, OnlineCarSalesComponent.Config>(adapter, R.layout.online_car_sales_component) {

    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    /**
     * Holds only the radio group's selection; the adapter maps it to search values.
     */
    data class State(val smyleState: ExtendableRadioGroup.State) : Intention

    data class Config(val smyleConfig: ExtendableRadioGroup.Config)
}
