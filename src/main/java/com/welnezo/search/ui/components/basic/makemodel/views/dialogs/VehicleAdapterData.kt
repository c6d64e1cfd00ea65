package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionControlView

/** A row of the brand / model list: its state, whether it is open, last, and removable. */
data class VehicleAdapterData(
    val state: VehicleSelectionControlView.State,
    val isOpened: Boolean,
    val isLast: Boolean,
    val isModeFieldVisible: Boolean
)
