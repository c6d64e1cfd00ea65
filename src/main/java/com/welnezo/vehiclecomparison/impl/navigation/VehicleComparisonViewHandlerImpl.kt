package com.welnezo.vehiclecomparison.impl.navigation

import android.view.View
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.utils.snackbar.NotificationSnackbar
import com.welnezo.vehiclecomparison.api.ui.VehicleComparisonCheckboxView
import com.welnezo.vehiclecomparison.impl.VehicleComparisonPreferences
import com.welnezo.vehiclecomparison.impl.VehicleComparisonTracker
import javax.inject.Inject

/**
 * Runs the comparison checkboxes of a screen: checking one selects its listing and notifies,
 * dismissing hides the checkboxes of that screen for good.
 */
class VehicleComparisonViewHandlerImpl @Inject constructor(
    @JvmField val tracker: VehicleComparisonTracker,
    @JvmField val notificationSnackbar: NotificationSnackbar,
    @JvmField val preferences: VehicleComparisonPreferences
) {
    /** The listing selected for comparison. */
    @JvmField
    var activeSelection: String? = null

    fun bind(view: VehicleComparisonCheckboxView, screenName: ScreenName, listingId: String) {
        view.visibility = if (preferences.hasSeenVehicleComparison(screenName.value)) View.GONE else View.VISIBLE
        view.setOnCheckedListener { checked ->
            if (checked && activeSelection != listingId) {
                activeSelection = listingId
                VehicleComparisonSelectionAction(this, screenName, view).invoke()
            } else if (!checked && activeSelection == listingId) {
                activeSelection = null
            }
        }
        // Set after the listener, so a recycled view's listener of its earlier listing can't hear it.
        view.setChecked(activeSelection == listingId)
        view.setOnDismissListener { VehicleComparisonSelectionAction(this, view, screenName).invoke() }
    }
}
