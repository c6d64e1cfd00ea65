/*
 * Sends a custom zip_code_dialog_view event for the home page in the all category through
 * EventDispatcher; it keeps no state, so every trackView call dispatches a new event.
 */
package com.welnezo.zipcodecollection.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/** Tracks the zip code dialog being shown. */
class ZipInputDialogTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackView() {
        eventDispatcher.dispatch(TealiumEvent.Custom("zip_code_dialog_view", PageId.HOME, CommonCategory.All))
    }
}
