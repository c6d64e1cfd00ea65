/*
 * Each listener captures one section state and, on a check change, publishes a copy with only its
 * own box's isSelected replaced. Because the state is fixed at creation, the other controls'
 * values in the copy are those from that moment. When the holder's publishChange is null, nothing
 * is published.
 */
package com.welnezo.search.ui.components.sellercerts

import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox

/** Publishes the guarantee box's check on top of [state]. */
class GuaranteeListener(private val state: SellerCertsComponent.State, private val holder: SellerCertsViewHolder) :
    SingleOptionCheckbox.SingleOptionCheckboxListener {
    override fun onSingleOptionCheckedChange(isChecked: Boolean) {
        // Everything but the guarantee flag is carried over unchanged.
        holder.publishChange?.invoke(state.copy(guaranteeState = state.guaranteeState.copy(isSelected = isChecked)))
    }
}

/** Publishes the new HU/AU box's check on top of [state]. */
class HuAuNewListener(private val state: SellerCertsComponent.State, private val holder: SellerCertsViewHolder) :
    SingleOptionCheckbox.SingleOptionCheckboxListener {
    override fun onSingleOptionCheckedChange(isChecked: Boolean) {
        holder.publishChange?.invoke(state.copy(huAuNewState = state.huAuNewState.copy(isSelected = isChecked)))
    }
}

/** Publishes the DEKRA box's check on top of [state]. */
class DekraListener(private val state: SellerCertsComponent.State, private val holder: SellerCertsViewHolder) :
    SingleOptionCheckbox.SingleOptionCheckboxListener {
    override fun onSingleOptionCheckedChange(isChecked: Boolean) {
        holder.publishChange?.invoke(state.copy(dekraState = state.dekraState.copy(isSelected = isChecked)))
    }
}
