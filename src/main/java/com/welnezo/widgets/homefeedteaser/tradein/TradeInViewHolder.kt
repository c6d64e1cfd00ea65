/*
 * Wires the trade-in card's primary, secondary and dismiss buttons. The class is open so that the
 * campaign layout's holder reuses the same wiring.
 */
package com.welnezo.widgets.homefeedteaser.tradein

import android.view.View
import com.welnezo.widgets.R
import com.welnezo.widgets.homefeedteaser.adapter.TeaserCardViewHolder

/**
 * The trade-in teaser: sell the car to a dealer, search offers that take a trade-in, or dismiss it.
 */
open class TradeInViewHolder(view: View) : TeaserCardViewHolder(view) {

    /**
     * The layout must contain all three button ids, because findViewById returns null for a
     * missing id and the call on it then throws.
     */
    fun setUpView(directSaleAction: () -> Unit, searchAction: () -> Unit, dismissAction: () -> Unit) {
        itemView.findViewById<View>(R.id.teaser_primary_button).setOnClickListener { directSaleAction() }
        itemView.findViewById<View>(R.id.teaser_secondary_button).setOnClickListener { searchAction() }
        itemView.findViewById<View>(R.id.teaser_dismiss_button).setOnClickListener { dismissAction() }
    }
}
