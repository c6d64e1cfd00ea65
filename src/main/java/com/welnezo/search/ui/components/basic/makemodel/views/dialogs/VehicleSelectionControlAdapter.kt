/*
 * Adapter for vehicle selection rows that applies list changes asynchronously. update computes a
 * new list from the applied one and puts it in a state flow. After a 10 ms debounce, a coroutine
 * in the given scope swaps the items and redraws every row. Each holder is created with the shared
 * config and event callback.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionViewEvent
import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionControlView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VehicleSelectionControlAdapter(
    scope: CoroutineScope,
    private val onSend: (VehicleSelectionViewEvent) -> Unit,
    private val config: VehicleSelectionControlView.Config
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<VehicleAdapterData> = emptyList()
    /**
     * Starts as null, which filterNotNull skips, so nothing is shown until the first update. The
     * state flow also ignores a list equal to the current value.
     */
    private val itemsFlow = MutableStateFlow<List<VehicleAdapterData>?>(null)

    init {
        itemsFlow.filterNotNull()
            .debounce(10)
            .onEach {
                items = it
                notifyDataSetChanged()
            }
            .launchIn(scope)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is VehicleControlViewHolder) {
            holder.update(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = VehicleSelectionControlView(parent.context)

        return VehicleControlViewHolder(view, onSend).also { it.bind(config) }
    }

    fun update(update: (List<VehicleAdapterData>) -> List<VehicleAdapterData>) {
        // Reads the last applied items, not a pending value. So two calls within the debounce
        // window both start from the same list, and only the later result is shown.
        itemsFlow.value = update(items)
    }
}
