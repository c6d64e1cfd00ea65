/*
 * Holds two mappers over the same Listing: one builds the estimate request and the other the
 * VehicleDetailsModel carried through the flow. Both are positional, so the argument order must
 * match the constructors.
 */
package com.welnezo.directsales.price

import com.welnezo.core.mvi.Reducer
import com.welnezo.directsales.api.directsales.EstimateRequestQuery
import com.welnezo.lcang.network.data.Listing
import javax.inject.Inject

/** What the estimate is asked for, from the listing. */
class ListingReducer @Inject constructor() : Reducer<Listing, EstimateRequestQuery> {
    override suspend fun reduce(input: Listing) =
        EstimateRequestQuery(input.makeModelId, input.mileage, input.firstRegistration, input.zipCode)
}

/** The vehicle the flow shows, from the listing. */
class VehicleDetailsReducer @Inject constructor() : Reducer<Listing, VehicleDetailsModel> {
    /**
     * Mileage is kept as its toString text with no grouping. The arguments follow the model's
     * field order: zip code, make, model id, mileage, registration.
     */
    override suspend fun reduce(input: Listing) =
        VehicleDetailsModel(input.zipCode, input.make, input.makeModelId, input.mileage.toString(), input.firstRegistration)
}
