/*
 * Sends tap events for the make-model back, close and results buttons, each as a Tealium tap on
 * the search page whose label is prefixed with make-model.
 */
package com.welnezo.search.ui.components.makemodel

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.search.tracking.SEARCH
import javax.inject.Inject

class MakeModelTrackingImpl @Inject constructor(
    eventDispatcher: EventDispatcher
) : MakeModelTracking {
    /**
     * Shared helper: for example, onBackButtonClicked sends the label
     * make-model-back-button-clicked under CommonCategory.All.
     */
    private val tracker: (String) -> Unit = { linkIdAction ->
        eventDispatcher.dispatch(
            TealiumEvent.Tap(
                CommonCategory.All,
                PageId.SEARCH,
                "make-model-$linkIdAction"
            )
        )
    }

    override fun onBackButtonClicked() {
        tracker("back-button-clicked")
    }

    override fun onCloseButtonClicked() {
        tracker("selection-cancel-clicked")
    }

    override fun onResultsButtonClicked() {
        tracker("selection-result-cta-clicked")
    }
}
