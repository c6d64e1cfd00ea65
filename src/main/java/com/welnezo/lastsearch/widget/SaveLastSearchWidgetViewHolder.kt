package com.welnezo.lastsearch.widget

import com.welnezo.widgets.contract.Widget

/**
 * Holds the card's view; presenter calls go to the widget's shared presenter.
 */
class SaveLastSearchWidgetViewHolder(
    override val widgetView: SaveLastSearchWidgetView,
    private val delegate: ShowLastSearchWidgetContract.Presenter
) : Widget.ViewHolder, ShowLastSearchWidgetContract.Presenter by delegate
