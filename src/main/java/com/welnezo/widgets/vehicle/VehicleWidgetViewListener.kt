package com.welnezo.widgets.vehicle

import androidx.fragment.app.FragmentActivity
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
        favouriteStateProvider.toggle(vehicle.vehicleData.articleGuid)
    }

    override fun unbind() = Unit
}
