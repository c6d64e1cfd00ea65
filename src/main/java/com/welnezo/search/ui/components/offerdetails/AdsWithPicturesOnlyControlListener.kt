/*
 * Turns a change of the pictures-only checkbox into a new offer details state, published through
 * the view holder.
 */
package com.welnezo.search.ui.components.offerdetails

import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox

/**
 * Publishes the pictures-only check on top of the [state] it was made with.
 */
class AdsWithPicturesOnlyControlListener(
    private val state: OfferDetailsComponent.State,
    private val holder: OfferDetailsViewHolder
) : SingleOptionCheckbox.SingleOptionCheckboxListener {
    /**
     * Every other field comes from the state captured at construction, so a listener made from an
     * older state publishes those older values too.
     */
    override fun onSingleOptionCheckedChange(isChecked: Boolean) =
        holder.publishChange(state.copy(adsWithPictureOnlyState = state.adsWithPictureOnlyState.copy(isSelected = isChecked)))
}
