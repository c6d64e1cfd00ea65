/*
 * Opens recommendations either based on the user or based on one vehicle, always with the source
 * screen.
 */
package com.welnezo.navigation.crossmodule

import com.welnezo.core.tracking.tagmanager.FromScreen

/**
 * Opens the recommendations screen: for the user, or for vehicles like [vehicle] (an article guid).
 */
interface ToRecommendationsNavigator {
    fun navigateToRecommendationsUserBased(fromScreen: FromScreen)

    fun navigateToRecommendationsVehicleBased(vehicle: String, fromScreen: FromScreen)
}
