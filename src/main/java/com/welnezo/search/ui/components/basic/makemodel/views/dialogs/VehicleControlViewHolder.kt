/*
 * Wraps one VehicleSelectionControlView as a RecyclerView row. The adapter calls bind once, when
 * the holder is created, to set the fixed config and the event sink. It calls update on every bind
 * of a position to push that row's data. The default sendEvent drops all events.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import androidx.recyclerview.widget.RecyclerView
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionViewEvent
import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionControlView

class VehicleControlViewHolder(
    private val view: VehicleSelectionControlView,
    private val sendEvent: (VehicleSelectionViewEvent) -> Unit = {}
) : RecyclerView.ViewHolder(view) {

    fun bind(config: VehicleSelectionControlView.Config) {
        view.bind(config)
        view.setSendEvent(sendEvent)
    }

    fun update(data: VehicleAdapterData, position: Int) {
        with(data) {
            view.update(
                position,
                state,
                isOpened,
                isLast,
                isModeFieldVisible
            )
        }
    }
}
