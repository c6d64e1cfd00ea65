/*
 * Sends the order as one tap with the search_survey_order id, carrying the section ids joined by
 * >.
 */
package com.welnezo.search_survey_impl.tracking

import javax.inject.Inject

/** Tracks the chosen section order as one text, e.g. "MakeModel>Price>Location". */
class SurveyOrderSummarizer @Inject constructor(private val surveyTracking: SurveyTracking) {
    fun summarizeAndTrack(components: List<String>) = surveyTracking.tap("search_survey_order", components.joinToString(">"))
}
