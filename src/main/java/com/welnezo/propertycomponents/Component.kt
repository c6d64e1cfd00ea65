/*
 * Describes one component of a list: its adapter to the host's state, its layout-based view type,
 * and creation of its view holder from the host, configuration, intention callback, dialog
 * launcher and parent. update pushes a new internal state, and dialogEvent routes a host dialog
 * event together with that state.
 */
package com.welnezo.propertycomponents

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * One row of a component list: its adapter, its view type and the view holder it creates.
 */
interface Component<External, Internal : Intention, Config, Event> {
    val adapter: ComponentAdapter<External, Internal, Config>

    val viewType: ViewType

    /**
     * onIntention receives the user's changes as the component's internal state type.
     */
    fun create(
        viewLifecycleOwner: ComponentHost<External, Event>,
        configuration: Config,
        onIntention: (Internal) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        parent: ViewGroup
    ): ComponentViewHolder<Internal, Config, Event>

    suspend fun update(data: Internal)

    fun dialogEvent(event: Event, data: Internal)

    /** A component's row type: the layout it inflates. */
    data class ViewType(@LayoutRes val id: Int)
}
