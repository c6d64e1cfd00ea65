/*
 * A RecyclerView adapter that shows a list of components, where each component builds its own view
 * holder bound to the shared host. The adapter keeps the current component list plus a map from
 * view type id to component. The first update appends and notifies the whole data set; later
 * updates replace the list and let autoNotify diff old against new. Binding happens only when a
 * holder is created, since onBindViewHolder does nothing.
 */
package com.welnezo.propertycomponents

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.corepresenter.recyclerview.autoNotify
import kotlinx.coroutines.runBlocking

class ComponentListAdapter<External, Event>(
    private val host: ComponentHost<External, Event>
) : RecyclerView.Adapter<ComponentListAdapter.WrappingViewHolder>() {

    private val components = mutableListOf<Component<External, *, *, Event>>()
    /**
     * When two components share a view type id, associateBy keeps the last one.
     */
    private var componentsByViewType: Map<Int, Component<External, *, *, Event>> = emptyMap()

    override fun getItemViewType(position: Int): Int = components[position].viewType.id

    override fun getItemCount(): Int = components.size

    class WrappingViewHolder(val componentHolderComponent: ComponentViewHolder<*, *, *>) :
        RecyclerView.ViewHolder(componentHolderComponent.componentView)

    // View creation is suspending, so it is run blocking on the calling thread
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrappingViewHolder = runBlocking {
        /**
         * getValue throws if no current component has this view type id.
         */
        componentsByViewType.getValue(viewType)
            .createAndBindToHost(host, parent)
            .let { WrappingViewHolder(it) }
    }

    override fun onBindViewHolder(holder: WrappingViewHolder, position: Int) {
        // no op
    }

    fun update(updatedComponents: List<Component<External, *, *, Event>>) {
        if (this.components.isEmpty()) appendComponents(updatedComponents)
        else replaceComponents(updatedComponents)
    }

    private fun replaceComponents(components: List<Component<External, *, *, Event>>) {
        // Copy taken before clearing, so autoNotify can compare old against new.
        val oldComponents = this.components.toList()
        this.components.clear()
        this.components.addAll(components)
        componentsByViewType = this.components.associateBy { it.viewType.id }
        // Two items count as the same when their view types are equal.
        autoNotify(oldComponents, components) { oldItem, newItem -> oldItem.viewType == newItem.viewType }
    }

    private fun appendComponents(components: List<Component<External, *, *, Event>>) {
        this.components.addAll(components)
        componentsByViewType = this.components.associateBy { it.viewType.id }
        notifyDataSetChanged()
    }
}
