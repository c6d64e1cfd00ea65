/*
 * Handles star taps from the carousel by toggling the tapped listing's favourite state in
 * FavouriteStateProvider, keyed by its article guid; since bind and unbind do nothing,
 * onFavouriteClicked works at any time.
 */
package com.welnezo.widgets.vehicle

import androidx.fragment.app.FragmentActivity
import com.welnezo.core.favourites.FavouriteListing
import com.welnezo.core.favourites.FavouriteStateProvider
import javax.inject.Inject

/**
 * Makes a tapped star toggle its vehicle's favourite state; toggling needs neither the screen nor
 * the configuration, so binding keeps nothing.
 */
class VehicleWidgetViewListener @Inject constructor(
    private val favouriteStateProvider: FavouriteStateProvider
) : VehicleWidgetContract.ViewListener {

    override fun bind(fragmentActivity: FragmentActivity, widgetConfiguration: VehicleWidgetConfiguration) = Unit

    override fun onFavouriteClicked(vehicle: VehicleWidgetItem.Vehicle) {
        with(vehicle.vehicleData) {
            // A listing without an image is passed with an empty string for it.
            favouriteStateProvider.toggle(articleGuid, FavouriteListing(title, price, image.orEmpty()))
        }
    }

    override fun unbind() = Unit
}
