/*
 * Wraps an OfferDetailsComponent as a function value that turns its State into a Search by
 * delegating to dialogHelper.
 */
package com.welnezo.search.ui.components.offerdetails

import com.welnezo.core.business.search.Search

internal class DialogHelperFunction(
    private val offerDetailsComponent: OfferDetailsComponent
) : (OfferDetailsComponent.State) -> Search {
    override fun invoke(state: OfferDetailsComponent.State): Search =
        offerDetailsComponent.dialogHelper(state)
}
