package com.welnezo.vehiclehighlights.api.model

/** A highlight of a vehicle a card shows, by its [text]. */
data class VehicleHighlight(val text: String)
