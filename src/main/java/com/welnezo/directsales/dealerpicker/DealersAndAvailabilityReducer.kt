/*
 * Fetches the dealers for the vehicle's zip code, maps them with DealersResponseReducer and turns
 * the outcome into one dealer-selection state. A non-empty list becomes Success. An empty list or
 * an HTTP 400 becomes the zip error. Any other failure becomes the plain Error state.
 */
package com.welnezo.directsales.dealerpicker

import com.welnezo.core.mvi.Reducer
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.price.VehicleDetailsModel
import retrofit2.HttpException
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The dealers near the vehicle's zip code with their calendars; a zip code the backend refuses, or
 * with no dealer near, gives the zip error.
 */
class DealersAndAvailabilityReducer @Inject constructor(
    private val client: DirectSalesClient,
    private val dealersResponseReducer: DealersResponseReducer
) : Reducer<VehicleDetailsModel, DealerSelectionContract.State> {

    /**
     * HttpException is itself an Exception, so its catch has to come before the general one or a
     * 400 would end as Error instead of the zip error.
     */
    override suspend fun reduce(input: VehicleDetailsModel): DealerSelectionContract.State = try {
        val dealers = dealersResponseReducer.reduce(client.dealers(input.zipCode))
        if (dealers.isEmpty()) zipError(input.zipCode)
        else DealerSelectionContract.State.Success(DealerSelectionState(false, input.zipCode, dealers, false, emptyList()))
    } catch (e: HttpException) {
        if (e.code() == HttpURLConnection.HTTP_BAD_REQUEST) zipError(input.zipCode) else DealerSelectionContract.State.Error
    } catch (e: Exception) {
        DealerSelectionContract.State.Error
    }

    /**
     * An empty dealer list and a 400 both build this same state, so the screen cannot tell them
     * apart.
     */
    private fun zipError(zipCode: String) = DealerSelectionContract.State.ZipErrorState(zipCode, true, false, emptyList())
}
