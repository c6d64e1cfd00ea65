/*
 * Connects result-list listings to the shared favourite store, keyed by listing id. render
 * registers a callback that receives the favourite flag for the listing, and toggle flips that
 * flag, storing the listing's title and price as the entry.
 */
package com.welnezo.list.adapter

import com.welnezo.core.favourites.FavouriteListing
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.list.data.ResultListing
import javax.inject.Inject

/** Shows whether a listing of the result list is a favourite and toggles it. */
class FavouriteStateRenderer @Inject constructor(private val favouriteStateProvider: FavouriteStateProvider) {
    fun render(listing: ResultListing, show: (Boolean) -> Unit) = favouriteStateProvider.addListener(listing.id, show)

    fun toggle(listing: ResultListing) =
        favouriteStateProvider.toggle(listing.id, FavouriteListing(listing.title, listing.price, ""))
}
