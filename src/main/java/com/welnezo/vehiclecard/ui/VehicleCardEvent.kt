/*
 * The actions a vehicle card reports. Only the gallery page and the integration url carry data;
 * the other events are singletons.
 */
package com.welnezo.vehiclecard.ui

/** What happens on a vehicle card. */
sealed class VehicleCardEvent {
    data object OnCardSeen : VehicleCardEvent()
    data class OnGalleryPageChanged(val page: Int) : VehicleCardEvent()
    data class OnIntegrationClicked(val url: String) : VehicleCardEvent()
    data object OnCallClicked : VehicleCardEvent()
    data object OnCardClicked : VehicleCardEvent()
    data object OnEmailClicked : VehicleCardEvent()
    data object OnFavouriteClicked : VehicleCardEvent()
    data object OnShareClicked : VehicleCardEvent()
    data object OnCardSelected : VehicleCardEvent()
}
