/*
 * Binds the displayed widgets to a RecyclerView, and each widget creates and fills the view holder
 * for its own view type. setWidgets replaces the whole list, and DiffUtil turns the change into
 * insert, remove and move events.
 */
package com.welnezo.widgets

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.widgets.contract.Widget

/**
 * Shows the displayed widgets, one view type per widget; each widget makes and binds its own
 * view holder.
 */
class WidgetAdapter(private val fragment: Fragment) : RecyclerView.Adapter<WidgetAdapter.Holder>() {

    private var widgets: List<Widget> = emptyList()

    fun setWidgets(newWidgets: List<Widget>) {
        val old = widgets
        // The field is swapped before the diff is dispatched, because the dispatched updates make
        // the RecyclerView read getItemCount and bind against the new list.
        widgets = newWidgets
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newWidgets.size
            // Items match only when they are the same widget instance.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === newWidgets[newPosition]
            // Contents always count as unchanged, so a diff never rebinds a widget that stays in
            // the list.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = widgets.size

    override fun getItemViewType(position: Int) = widgets[position].viewType

    /**
     * Creates the holder from the first widget with this view type, which comes from the current
     * list. A second widget with the same type would get the first one's holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(widgets.first { it.viewType == viewType }.createViewHolder(parent, fragment))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        widgets[position].bindViewHolder(holder.widgetHolder)
    }

    class Holder(val widgetHolder: Widget.ViewHolder) : RecyclerView.ViewHolder(widgetHolder.widgetView)
}
