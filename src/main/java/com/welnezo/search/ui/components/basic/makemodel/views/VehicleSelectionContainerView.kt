/*
 * Holds a list of vehicle selection controls and a button for adding another selection, and turns
 * selection state into list items. bind must run first: it keeps the event callback, builds the
 * list adapter from the config and makes the button send AddEmpty. update rebuilds every item from
 * the state and sets the button's visibility, while toggle only changes which current item is
 * opened. Before bind, the adapter is null, so neither call changes the list.
 */
package com.welnezo.search.ui.components.basic.makemodel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.types.ServiceType
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.makemodel.AddEmpty
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionViewEvent
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.VehicleAdapterData
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.VehicleSelectionControlAdapter
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope

class VehicleSelectionContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout is inflated into this view, so the root it returns is this container; the lazy
     * lookups below run on first access.
     */
    private val rootViewLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.component_vehicle_selection_container, this)
    }

    private val recyclerViewLazy = lazy {
        root.findViewById<RecyclerView>(R.id.control_items)
    }

    private val addButtonLazy = lazy {
        root.findViewById<MaterialButton>(R.id.add_vehicle_selection_button)
    }

    private val addVehicleSelectionButton: MaterialButton
        get() = addButtonLazy.value

    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    private val root: View
        get() = rootViewLazy.value


    /**
     * Assigned in bind; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var eventListener: (VehicleSelectionViewEvent) -> Unit

    private fun sendAddEmpty(sendEvent: (VehicleSelectionViewEvent) -> Unit, view: View) {
        sendEvent.invoke(AddEmpty)
    }


    private var adapter: VehicleSelectionControlAdapter? = null

    fun bind(
        config: VehicleSelectionAdapter.VehicleSelectionConfig,
        sendEvent: (VehicleSelectionViewEvent) -> Unit,
        scope: CoroutineScope,
    ) {
        eventListener = sendEvent
        // Each bind makes a new adapter, which drops the items of the previous one.
        adapter = VehicleSelectionControlAdapter(scope, sendEvent, config.first)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        addVehicleSelectionButton.setOnClickListener { view ->
            sendAddEmpty(sendEvent, view)
        }
    }

    /**
     * Example: with three items, toggle(true, 1) opens only item 1, and toggle(false, 1) closes
     * all three; a position outside the list closes every item.
     */
    fun toggle(expanded: Boolean, position: Int) {
        adapter?.update {
            // The item at position gets expanded and every other item gets closed.
            it.mapIndexed { index, vehicleAdapterData ->
                if (position == index) {
                    vehicleAdapterData.copy(isOpened = expanded)
                } else {
                    vehicleAdapterData.copy(isOpened = false)
                }
            }
        }
    }

    fun update(selectionState: VehicleSelectionAdapter.VehicleSelectionState) {

        val addButton = addVehicleSelectionButton

        // Another selection may be added only while fewer than three exist and the last one has a brand
        addButton.visibility = when {
            // Example: two selections whose last has a brand show the button; zero or three
            // selections, or a last selection without a brand, hide it.
            selectionState.selection.count() in 1..2 && selectionState.selection.lastOrNull()?.brand != null -> View.VISIBLE
            else -> View.GONE
        }

        val data = selectionState.selection.mapIndexed { index, _ ->
            val state = selectionState.get(index)
            val opened = index == selectionState.openedPosition
            // Only the last item can be removed; with three selections that is index 2.
            val removeEnabled = (selectionState.selection.count() - 1) == index
            // This flag is the same for every item and is true only for CAR or BIKE.
            val removeVisibility = listOf(ServiceType.CAR, ServiceType.BIKE).contains(selectionState.serviceType)
            VehicleAdapterData(
                state,
                opened,
                removeEnabled,
                removeVisibility
            )
        }

        // The current items are ignored and fully replaced by the newly built list.
        adapter?.update { data }
    }
}
