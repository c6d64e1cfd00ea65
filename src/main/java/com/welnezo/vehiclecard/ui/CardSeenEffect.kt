package com.welnezo.vehiclecard.ui

import kotlinx.coroutines.CoroutineScope

// Effect block that reports the card as seen.
fun cardSeenEffect(onEvent: (VehicleCardEvent) -> Unit): suspend CoroutineScope.() -> Unit = {
    onEvent(VehicleCardEvent.OnCardSeen)
}
