/*
 * Keeps one flag in its own preferences file. setSetupSurveyDisplayed only ever sets it to true,
 * and nothing here clears it.
 */
package com.welnezo.search_survey_impl.preferences

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** Whether the search survey has been shown. */
class SearchSurveyPreferences @Inject constructor() : BaseSharedPreferences("as24.searchsurvey") {
    var setupSurveyDisplayed by booleanPref("setup_survey_displayed")

    fun setSetupSurveyDisplayed() {
        setupSurveyDisplayed = true
    }
}
