/*
 * Wires the car subscription card: it picks the text by the user's country and forwards the
 * primary and dismiss buttons to the given actions.
 */
package com.welnezo.widgets.homefeedteaser.carsubscription

import android.view.View
import android.widget.TextView
import com.welnezo.widgets.R
import com.welnezo.widgets.homefeedteaser.adapter.TeaserCardViewHolder

/**
 * The car subscription teaser: open the car subscription page or dismiss it; its text names the
 * German offer to German users.
 */
class CarSubscriptionViewHolder(view: View) : TeaserCardViewHolder(view) {

    fun setUpView(subscriptionAction: () -> Unit, dismissAction: () -> Unit, isGermanUser: Boolean) {
        // The text is set on every setUpView, so a recycled holder shows the text for the current
        // user.
        itemView.findViewById<TextView>(R.id.teaser_text).setText(
            if (isGermanUser) R.string.teaser_car_subscription_text_germany else R.string.teaser_car_subscription_text
        )
        // Replaces any earlier listener, so a recycled holder runs only the latest action.
        itemView.findViewById<View>(R.id.teaser_primary_button).setOnClickListener { subscriptionAction() }
        itemView.findViewById<View>(R.id.teaser_dismiss_button).setOnClickListener { dismissAction() }
    }
}
