/*
 * Splits the teaser carousel into a view and a presenter. The view shows the cards, opens the web
 * page and scrolls. The presenter is bound with the widget's view holder and unbound when the
 * widget is detached.
 */
package com.welnezo.widgets.homefeedteaser.widget

import com.welnezo.core.location.As24Locale
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import com.welnezo.widgets.homefeedteaser.adapter.TeaserActionListener
import com.welnezo.widgets.homefeedteaser.adapter.TeaserData
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTeaserNavigator

/**
 * The home teaser carousel: its view and its presenter.
 */
interface TeaserViewContract {

    interface View {
        fun bind(teasers: List<TeaserData>, actionListener: TeaserActionListener, locale: As24Locale)

        fun openWebUrl(navigator: SmyleTeaserNavigator)

        /**
         * index is the value the presenter passes; the view scrolls to the card after it.
         */
        fun showNextCard(index: Int)
    }

    interface Presenter {
        fun bind(view: View, host: Host, widget: Widget)

        fun unbind()
    }
}
