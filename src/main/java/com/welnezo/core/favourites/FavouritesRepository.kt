/*
 * Adds a favourite on the backend after checking the current list, as a Completable that runs the
 * blocking calls when it is subscribed to.
 */
package com.welnezo.core.favourites

import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.tracking.tagmanager.PageId
import io.reactivex.Completable
import java.io.IOException
import javax.inject.Inject

/**
 * Adds listings to the user's favourites on the app's backend.
 */
class FavouritesRepository @Inject constructor(private val favouritesApi: FavouritesApi) {

    /** Adds the listing unless it is a favourite already (its stored data then stays). */
    @Suppress("UNUSED_PARAMETER")
    fun addFavourite(listingId: String, sourcePage: PageId, fromScreen: FromScreen, details: FavouriteEventDetails): Completable =
        Completable.fromAction {
            // A missing body counts as an empty list, so the add goes ahead.
            if (favouritesApi.favourites().execute().body().orEmpty().none { it.id == listingId }) {
                val response = favouritesApi.add(listingId, FavouriteListing("", 0, "")).execute()
                // A rejected add fails the Completable, with the status code in the error message.
                if (!response.isSuccessful) throw IOException("Adding favourite failed with HTTP ${response.code()}")
            }
        }
}
