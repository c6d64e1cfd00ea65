package com.welnezo.headlines

import com.welnezo.lcang.network.ListingService
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

/**
 * Builds a listing's headline ("make model") from the app's backend.
 */
class VehicleHeadlineFactory @Inject constructor(private val listingService: ListingService) {

    /** Blank when the listing can't be read. */
    fun build(listingId: String): Single<String> =
        rxSingle { listingService.listing(listingId).let { "${it.make} ${it.model}" } }.onErrorReturnItem("")
}
