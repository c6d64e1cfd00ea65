/*
 * Loads the car condition page. It fetches the listing, turns it into an estimate query and
 * vehicle details, asks for the estimate, and yields Success or Error.
 */
package com.welnezo.directsales.carcondition

import com.welnezo.core.mvi.Reducer
import com.welnezo.core.mvi.ViewState
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.ListingReducer
import com.welnezo.directsales.price.VehicleDetailsModel
import com.welnezo.directsales.price.VehicleDetailsReducer
import javax.inject.Inject

/** The car condition page: the vehicle and its estimated price. */
class CarConditionContract {
    sealed class State : ViewState {
        object Error : State()
        data class Success(val estimatedPrice: Long, val vehicleDetails: VehicleDetailsModel) : State()
    }
}

/** Loads the listing's vehicle and its estimate. */
class VehicleDetailsAndPriceReducer @Inject constructor(
    private val client: DirectSalesClient,
    private val listingReducer: ListingReducer,
    private val vehicleDetailsReducer: VehicleDetailsReducer
) : Reducer<VehicleGuid, CarConditionContract.State> {
    /**
     * Any failure in fetching, reducing or estimating becomes Error. DirectSalesClient has already
     * reported client failures, so nothing is logged here.
     */
    override suspend fun reduce(input: VehicleGuid): CarConditionContract.State = runCatching {
        // The listing comes first because both the estimate query and the vehicle details are
        // derived from it.
        val listing = client.listing(input)
        CarConditionContract.State.Success(client.estimate(listingReducer.reduce(listing)), vehicleDetailsReducer.reduce(listing))
    }.getOrDefault(CarConditionContract.State.Error)
}
