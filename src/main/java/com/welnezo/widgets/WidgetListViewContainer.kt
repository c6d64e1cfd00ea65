/*
 * Sets up the home RecyclerView once, at construction, with a vertical linear layout, the widget
 * adapter and the spacing decoration. render then passes each new widget list to the adapter,
 * which diffs it.
 */
package com.welnezo.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.widgets.contract.Widget

/**
 * The home feed's list: the widgets one below the other.
 */
class WidgetListViewContainer(
    recyclerView: RecyclerView,
    private val adapter: WidgetAdapter,
    itemDecoration: RecyclerView.ItemDecoration
) {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Call this on the main thread, since the adapter dispatches the updates straight to the view.
     */
    fun render(widgets: List<Widget>) {
        adapter.setWidgets(widgets)
    }
}
