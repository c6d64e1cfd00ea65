/*
 * Wraps the lazily created DirectSalesService and the listing service in suspend calls that share
 * one helper. Each call runs on the IO dispatcher and reports any exception before rethrowing it,
 * so callers still see the failure. Booking adds a step on top: it maps a conflict answer to null
 * and tracks only confirmed ids.
 */
package com.welnezo.directsales.api.directsales

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.directsales.DirectSaleXTestToggle
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker
import com.welnezo.lcang.network.ListingService
import com.welnezo.lcang.network.data.Listing
import dagger.Lazy
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The direct-sales calls of the flow, run off the main thread; failures are reported and rethrown.
 */
class DirectSalesClient @Inject constructor(
    private val service: Lazy<DirectSalesService>,
    private val listingService: ListingService,
    private val dispatcherProvider: DispatcherProvider,
    private val throwableReporter: ThrowableReporter,
    private val xTestToggle: DirectSaleXTestToggle,
    private val tracker: ConfirmedAppointmentTracker
) {
    suspend fun listing(guid: VehicleGuid): Listing = call { listingService.listing(guid.value) }

    suspend fun estimate(query: EstimateRequestQuery): Long = call { service.get().estimate(query).price }

    suspend fun dealers(zipCode: String): List<DirectSalesAppointmentEntity.DealerEntity> =
        call { service.get().dealers(zipCode).dealers }

    /** Books the appointment and answers its id, or null when the slot is already booked. */
    suspend fun book(request: DirectSalesAppointmentRequest): String? = try {
        // The tracker sees the id only after the call returned. A conflict has already been
        // reported by call before it is turned into null here.
        call { service.get().book(request).id }.also(tracker::trackConfirmedAppointment)
    } catch (e: HttpException) {
        if (e.code() == HttpURLConnection.HTTP_CONFLICT) null else throw e
    }

    /**
     * Every public call goes through here, so the switch to dispatcherProvider.io and the
     * reporting happen once for all of them.
     */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(dispatcherProvider.io) {
        try {
            block()
        } catch (e: Exception) {
            throwableReporter.report(e)
            throw e
        }
    }
}
