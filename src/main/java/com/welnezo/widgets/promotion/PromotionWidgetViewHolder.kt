/*
 * Wraps a PromotionView and, on bind, routes its two button clicks to the given listener,
 * replacing listeners from earlier binds.
 */
package com.welnezo.widgets.promotion

import com.welnezo.widgets.contract.Widget

class PromotionWidgetViewHolder(override val widgetView: PromotionView) : Widget.ViewHolder {

    fun bind(clickListener: PromotionClickListener) {
        widgetView.setEnterCompetition { clickListener.onEnterCompetitionClicked() }
        widgetView.setDismissCompetition { clickListener.onDismissClicked() }
    }
}
