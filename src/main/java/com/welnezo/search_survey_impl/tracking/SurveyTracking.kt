/*
 * Sends the survey's button taps as tap events on the home page. Confirm and back also carry the
 * route of the survey screen they were tapped on.
 */
package com.welnezo.search_survey_impl.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import javax.inject.Inject

/** Tracks the taps on the search survey's buttons. */
class SurveyTracking @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackConfirmTapped(destination: SearchSurveyDestination) = tap("search_survey_confirm", destination.route)

    fun trackSkipTapped() = tap("search_survey_skip")

    fun trackBackTapped(destination: SearchSurveyDestination) = tap("search_survey_back", destination.route)

    fun trackResetTapped() = tap("search_survey_reset")

    /**
     * The extra values become a set, so duplicates collapse. The method is internal so that other
     * trackers in this module, such as the order summarizer, can send through it.
     */
    internal fun tap(linkId: String, vararg components: Any) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, linkId, components.toSet()))
    }
}
