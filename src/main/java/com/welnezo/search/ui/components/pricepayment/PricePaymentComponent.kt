/*
 * Defines the price and payment filter section, built like the other sections on
 * SearchFilterComponent with PricePaymentAdapter and its layout. State pairs each control with its
 * current value and carries the vehicle type. Config holds the matching control settings. The view
 * holder comes from an injected factory.
 */
package com.welnezo.search.ui.components.pricepayment

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.pricepayment.control.PriceEvaluationControl
import com.welnezo.search.ui.components.pricepayment.control.PriceFinanceControl
import javax.inject.Inject

/**
 * The search mask's price and payment section: purchase price or monthly rate, price evaluation
 * and the leasing, super deal, VAT and buy-online checkboxes.
 */
class PricePaymentComponent @Inject constructor(
    adapter: PricePaymentAdapter,
    private val viewHolderFactory: PricePaymentViewHolder.Factory
) : SearchFilterComponent<PricePaymentComponent.State, PricePaymentComponent.Config>(adapter, R.layout.price_payment_component) {

    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val selectedServiceType: ServiceType,
        val priceFinanceState: PriceFinanceControl.State,
        val priceEvaluationState: PriceEvaluationControl.State,
        val leasingState: SingleOptionCheckbox.State,
        val superDealsState: SingleOptionCheckbox.State,
        val vatDeductibleState: SingleOptionCheckbox.State,
        val smyleState: SingleOptionCheckbox.State
    ) : Intention, ControlStateGroup {
        // Alias for selectedServiceType, giving this state a serviceType property like the offer
        // details state.
        val serviceType: ServiceType get() = selectedServiceType

        // The price finance control is never in this list. Only the evaluation control and the
        // four checkboxes can be reported hidden, in the order given.
        override val hidden: List<ControlState>
            get() = listOf(priceEvaluationState, leasingState, superDealsState, vatDeductibleState, smyleState).filter { it.hidden }
    }

    /**
     * Each field pairs with the State field of the same control.
     */
    data class Config(
        val priceFinanceConfig: PriceFinanceControl.Config,
        val priceEvaluationConfig: PriceEvaluationControl.Config,
        val leasingConfig: SingleOptionCheckbox.Config,
        val superDealsConfig: SingleOptionCheckbox.Config,
        val vatDeductibleConfig: SingleOptionCheckbox.Config,
        val smyleConfig: SingleOptionCheckbox.Config
    )
}
