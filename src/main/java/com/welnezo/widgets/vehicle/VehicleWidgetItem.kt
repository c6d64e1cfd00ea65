/*
 * A closed set of carousel cards: a vehicle wrapping VehicleData, one shared Advertisement object,
 * or a ShowMore tile with images, a label and a tap action.
 */
package com.welnezo.widgets.vehicle

/**
 * One card of the carousel.
 */
sealed class VehicleWidgetItem {
    data class Vehicle(val vehicleData: VehicleData) : VehicleWidgetItem()

    object Advertisement : VehicleWidgetItem()

    data class ShowMore(val images: List<String>, val label: String, val action: () -> Unit) : VehicleWidgetItem()
}

/**
 * What a vehicle card shows of its listing; the price is in whole euros.
 */
data class VehicleData(val articleGuid: String, val title: String, val price: Long, val image: String?)
