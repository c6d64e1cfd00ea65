/*
 * Records a booked appointment. The id is always stored in AppointmentIdStore, while an
 * AppointmentConfirmedEvent is dispatched only when the plankton toggle is active.
 */
package com.welnezo.directsales.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.directsales.DirectSaleXTestToggle
import com.welnezo.directsales.DirectSalesPlanktonTrackingToggle
import com.welnezo.directsales.booked.AppointmentIdStore
import com.welnezo.directsales.dealerpicker.experiment.DealerListPurchaseRateVariationTrackingProvider

/** Tracks a booked appointment. */
interface ConfirmedAppointmentTracker {
    /**
     * Called once the booking is confirmed, with the backend's appointment id.
     */
    fun trackConfirmedAppointment(appointmentId: String)
}

/** A booked appointment, as tracked. */
data class AppointmentConfirmedEvent(val appointmentId: String)

/** Keeps the booked appointment's id and, with plankton tracking on, dispatches it. */
class ConfirmedAppointmentTrackerImpl(
    private val dispatcher: EventDispatcher,
    private val appointmentIdStore: AppointmentIdStore,
    private val dealerListPurchaseRateVariationTrackingProvider: DealerListPurchaseRateVariationTrackingProvider,
    private val toggle: DirectSalesPlanktonTrackingToggle,
    private val directSaleXTestToggle: DirectSaleXTestToggle
) : ConfirmedAppointmentTracker {
    override fun trackConfirmedAppointment(appointmentId: String) {
        // Storing comes before the toggle check, so the store is updated even when tracking is
        // off. A second call overwrites the earlier id.
        appointmentIdStore.appointmentId = appointmentId
        // The toggle is read on every call, so switching it takes effect on the next booking.
        if (toggle.isActive) dispatcher.dispatch(AppointmentConfirmedEvent(appointmentId))
    }
}
