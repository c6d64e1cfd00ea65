/*
 * Declares a home card: the host attaches it, the adapter creates and binds its view holder by
 * view type, and it is detached when the view goes.
 */
package com.welnezo.widgets.contract

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * One card of the home feed. The host attaches it, shows it while it is displayed (ordered by
 * [priority]) and detaches it with the view.
 */
interface Widget {
    val initiallyDisplayed: Boolean
    /**
     * Must be unique among the widgets, because the adapter builds a holder from the first widget
     * with this type.
     */
    val viewType: Int
    val priority: Int

    fun attach(host: Host)

    fun bindViewHolder(widgetHolder: ViewHolder)

    fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): ViewHolder

    /**
     * Optional; by default it does nothing.
     */
    fun detach() {}

    interface ViewHolder {
        val widgetView: View
    }
}
