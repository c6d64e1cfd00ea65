/*
 * Keeps each star button in a vehicle carousel in step with the favourite state of the vehicle it
 * currently shows. setItem moves a button to a new article by swapping its favourite listener.
 * release drops every listener still registered.
 */
package com.welnezo.widgets.vehicle

import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.ui.views.StarButton
import java.util.WeakHashMap
import javax.inject.Inject

class VehicleWidgetFavouritesContainer @Inject constructor(
    private val favouriteStateProvider: FavouriteStateProvider
) {

    /**
     * Records the article each button currently shows. Listeners check it so they can ignore
     * updates for articles the button has since left. The weak keys let buttons be
     * garbage-collected.
     */
    private val boundGuids = WeakHashMap<StarButton, String>()
    private val removeListeners = mutableMapOf<StarButton, () -> Unit>()

    fun setItem(
        item: VehicleWidgetItem.Vehicle,
        starButton: StarButton,
        onFavouriteClick: (VehicleWidgetItem.Vehicle) -> Any
    ) {
        boundGuids[starButton] = item.vehicleData.articleGuid
        // Calls the stored removal function so the listener for the button's previous item stops
        // first.
        removeListeners.remove(starButton)?.invoke()
        removeListeners[starButton] = favouriteStateProvider.addListener(
            item.vehicleData.articleGuid,
            StarStateListener(starButton, item.vehicleData.articleGuid)
        )
        starButton.setOnClickListener { onFavouriteClick(item) }
    }

    /** Stops the stars from hearing the favourite states, as the carousel shows other items or none. */
    fun release() {
        removeListeners.values.forEach { it() }
        removeListeners.clear()
    }

    private inner class StarStateListener(
        private val starButton: StarButton,
        private val articleGuid: String
    ) : (Boolean) -> Unit {

        override fun invoke(isFavourite: Boolean) {
            // Drops a late callback for an earlier article, so it cannot change the star of the
            // item shown now.
            if (boundGuids[starButton] != articleGuid) return
            starButton.checkAndAnimate(isFavourite)
        }
    }
}
