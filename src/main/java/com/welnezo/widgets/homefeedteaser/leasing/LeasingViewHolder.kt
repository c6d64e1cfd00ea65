/*
 * Wires the leasing card's primary, secondary and dismiss buttons to the offers, more-info and
 * dismiss actions.
 */
package com.welnezo.widgets.homefeedteaser.leasing

import android.view.View
import com.welnezo.widgets.R
import com.welnezo.widgets.homefeedteaser.adapter.TeaserCardViewHolder

/**
 * The leasing teaser: show the leasing offers, read more about leasing, or dismiss it.
 */
class LeasingViewHolder(view: View) : TeaserCardViewHolder(view) {

    fun setUpView(offersAction: () -> Unit, moreInfoAction: () -> Unit, dismissAction: () -> Unit) {
        // The listeners are set on each setup and replace those of a card the holder showed
        // before.
        itemView.findViewById<View>(R.id.teaser_primary_button).setOnClickListener { offersAction() }
        itemView.findViewById<View>(R.id.teaser_secondary_button).setOnClickListener { moreInfoAction() }
        itemView.findViewById<View>(R.id.teaser_dismiss_button).setOnClickListener { dismissAction() }
    }
}
