/*
 * Reports a fuel search field interaction to the tracker each time it is invoked;
 * `FuelTypeDialogFactory` uses it as the dialog's `onInputTextTapped` action.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.tracking.SearchComponentsTracker

internal class FuelSearchTrackingAction(
    private val tracker: SearchComponentsTracker
) : () -> Unit {

    override fun invoke() {
        trackFuelSearch()
    }

    private fun trackFuelSearch() {
        tracker.trackFuelSearchField()
    }
}
