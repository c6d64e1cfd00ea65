package com.welnezo.widgets.vehicle

import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.ui.views.StarButton
import javax.inject.Inject

class VehicleWidgetFavouritesContainer @Inject constructor(
    private val favouriteStateProvider: FavouriteStateProvider
) {

    fun setItem(
        item: VehicleWidgetItem.Vehicle,
        starButton: StarButton,
        onFavouriteClick: (VehicleWidgetItem.Vehicle) -> Any
    ) {
        // The click only reports the item; the star's checked look changes solely through this
        // listener, which tracks the article guid's favourite state.
        favouriteStateProvider.addListener(item.vehicleData.articleGuid, StarStateListener(starButton))
        starButton.setOnClickListener { onFavouriteClick(item) }
    }

    private class StarStateListener(
        private val starButton: StarButton
    ) : (Boolean) -> Unit {

        override fun invoke(isFavourite: Boolean) {
            starButton.checkAndAnimate(isFavourite)
        }
    }
}
