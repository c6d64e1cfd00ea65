/*
 * Wires the Smyle card's primary and dismiss buttons to the given actions. This card has no
 * secondary button.
 */
package com.welnezo.widgets.homefeedteaser.smyle

import android.view.View
import com.welnezo.widgets.R
import com.welnezo.widgets.homefeedteaser.adapter.TeaserCardViewHolder

/**
 * The Smyle teaser: open the Smyle page or dismiss it.
 */
class SmyleViewHolder(view: View) : TeaserCardViewHolder(view) {

    fun setUpView(smyleAction: () -> Unit, dismissAction: () -> Unit) {
        // setUpView replaces the listeners, so a reused holder runs only the latest actions.
        itemView.findViewById<View>(R.id.teaser_primary_button).setOnClickListener { smyleAction() }
        itemView.findViewById<View>(R.id.teaser_dismiss_button).setOnClickListener { dismissAction() }
    }
}
