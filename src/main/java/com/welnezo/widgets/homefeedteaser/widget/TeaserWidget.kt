/*
 * Puts the teaser carousel into the home feed as a widget that is displayed from the start. It
 * keeps the host from attach. Each bind hands its horizontal view holder, the host and the widget
 * itself to the presenter, which fills the cards and may remove the widget. The holder reuses one
 * adapter per RecyclerView and scrolls on to the next card when asked.
 */
package com.welnezo.widgets.homefeedteaser.widget

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.extensions.inflate
import com.welnezo.core.location.As24Locale
import com.welnezo.widgets.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import com.welnezo.widgets.homefeedteaser.adapter.TeaserActionListener
import com.welnezo.widgets.homefeedteaser.adapter.TeaserAdapter
import com.welnezo.widgets.homefeedteaser.adapter.TeaserData
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTeaserNavigator
import javax.inject.Inject

/**
 * The home feed's teaser carousel; [TeaserPresenter] fills it and removes it when no teaser is left.
 */
class TeaserWidget @Inject constructor(private val presenter: TeaserPresenter) : Widget {

    override val initiallyDisplayed = true
    @get:IdRes
    override val viewType: Int = R.id.home_widget_teaser
    /**
     * Displayed widgets are sorted by priority, highest first, so 9 places this card above widgets
     * of lower priority.
     */
    override val priority: Int = 9

    /**
     * Set by attach; binding before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var host: Host

    override fun attach(host: Host) {
        this.host = host
    }

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        // The cast holds because this widget's holders come only from createViewHolder below,
        // chosen by view type.
        presenter.bind(widgetHolder as TeaserWidgetViewHolder, host, this)
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder =
        TeaserWidgetViewHolder(parent.inflate(R.layout.teaser_widget) as RecyclerView)

    override fun detach() {
        // Only the presenter is unbound; the host stays set until the next attach replaces it.
        presenter.unbind()
    }

    /** Shows the teaser cards side by side and scrolls them on. */
    class TeaserWidgetViewHolder(override val widgetView: RecyclerView) : Widget.ViewHolder, TeaserViewContract.View {

        init {
            // Horizontal and not reversed, so the cards run left to right.
            widgetView.layoutManager = LinearLayoutManager(widgetView.context, RecyclerView.HORIZONTAL, false)
        }

        override fun bind(teasers: List<TeaserData>, actionListener: TeaserActionListener, locale: As24Locale) {
            // The first bind creates the adapter with the listener and locale. Later binds keep
            // that adapter and only apply the new teaser list.
            val adapter = widgetView.adapter as? TeaserAdapter
                ?: TeaserAdapter(actionListener, locale).also { widgetView.adapter = it }
            adapter.applyData(teasers)
        }

        override fun openWebUrl(navigator: SmyleTeaserNavigator) {
            navigator.navigateToSmyle(widgetView.context)
        }

        /** The timer's ticks count from 0, so tick n brings card n + 1 in, while there is one. */
        override fun showNextCard(index: Int) {
            val next = index + 1
            // Example with 3 cards: tick 0 scrolls to card 1, tick 1 to card 2, and tick 2 does
            // nothing. With no adapter the count is 0 and nothing scrolls.
            if (next < (widgetView.adapter?.itemCount ?: 0)) widgetView.smoothScrollToPosition(next)
        }
    }
}
