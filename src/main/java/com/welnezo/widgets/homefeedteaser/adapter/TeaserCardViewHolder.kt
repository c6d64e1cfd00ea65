/*
 * Base holder of the teaser cards. Its bind sets a card's width from whether the carousel has one
 * teaser or more, and the subclasses wire the buttons.
 */
package com.welnezo.widgets.homefeedteaser.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.widgets.R

/**
 * A card of the teaser carousel.
 */
abstract class TeaserCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** A single teaser fills the row; with more, each card leaves the next one peeking in. */
    fun bind(isOnlyOneTeaser: Boolean, @Suppress("UNUSED_PARAMETER") data: TeaserData) {
        // Sets the width on the existing layout params and reassigns them, which requests a new
        // layout. The card width is a dimension resource in whole pixels.
        itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = if (isOnlyOneTeaser) ViewGroup.LayoutParams.MATCH_PARENT
            else itemView.resources.getDimensionPixelSize(R.dimen.teaser_card_width)
        }
    }
}
