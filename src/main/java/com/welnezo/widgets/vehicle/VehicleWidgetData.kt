package com.welnezo.widgets.vehicle

/**
 * What the carousel renders; the defaults stand for "nothing to show".
 */
data class VehicleWidgetData(
    val items: List<VehicleWidgetItem> = emptyList(),
    val showMore: VehicleWidgetItem.ShowMore? = null,
    val showEmpty: (() -> Unit)? = null
)
