/*
 * On creation, loads the listing, asks for its price estimate and records the listing id in the
 * shared AppointmentUpdater. It then sets Success or Error. Events only map to navigation effects.
 */
package com.welnezo.directsales.price

import androidx.lifecycle.viewModelScope
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.directsales.api.cache.AppointmentUpdater
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.AverageAskingPriceContract.Effect
import com.welnezo.directsales.price.AverageAskingPriceContract.Event
import com.welnezo.directsales.price.AverageAskingPriceContract.State
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * Loads the listing of [guid] and the estimated price of its vehicle.
 */
class AverageAskingPriceViewModel(
    private val guid: VehicleGuid,
    private val client: DirectSalesClient,
    private val updater: AppointmentUpdater,
    private val listingReducer: ListingReducer,
    private val vehicleDetailsReducer: VehicleDetailsReducer
) : MviViewModel<Event, State, Effect>() {

    init {
        viewModelScope.launch {
            // Any exception from either request, or from the reducers, ends as Error.
            runCatching {
                val listing = client.listing(guid)
                // The estimate is asked for only after the listing arrives, because its query is
                // built from that listing.
                val price = client.estimate(listingReducer.reduce(listing))
                // The id is stored only once the estimate succeeds. A failed estimate leaves the
                // updater unchanged.
                updater.listingId = listing.id
                // The price is formatted as a German integer, so 12345 becomes "12.345".
                State.Success(NumberFormat.getIntegerInstance(Locale.GERMANY).format(price), vehicleDetailsReducer.reduce(listing))
            }.onSuccess { success -> setState { success } }.onFailure { setState { State.Error } }
        }
    }

    /**
     * Loading stays until the init coroutine sets a result.
     */
    override fun setInitialState(): State = State.Loading

    override fun handleEvents(event: Event) = when (event) {
        Event.Back -> setEffect { Effect.Navigation.Back }
        Event.Cancel -> setEffect { Effect.Navigation.Cancel }
        is Event.ChooseDealership -> setEffect { Effect.Navigation.ToDealerSelection(event.vehicleDetails) }
    }
}
