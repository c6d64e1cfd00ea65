/*
 * Defines the two exits from the survey, implemented outside it.
 */
package com.welnezo.search_survey_impl.ui.navigation

/** Where the survey leads: the search, or back to the screen below it. */
interface SearchSurveyNavigator {
    fun navigateToSearch()
    fun goBack()
}
