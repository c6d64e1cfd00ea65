/*
 * Sends a tap event when a listing is picked for comparison.
 */
package com.welnezo.vehiclecomparison.impl

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/** Tracks the comparison checkboxes. */
class VehicleComparisonTracker @Inject constructor(private val dispatcher: EventDispatcher) {
    fun trackNotifySelection(screenName: ScreenName) = dispatcher.dispatch(
        TealiumEvent.Tap(CommonCategory.All, PageId.valueOf(screenName.name), "vehicle-comparison-selected")
    )
}
