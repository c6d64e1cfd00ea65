/*
 * Defines the fixed set of survey screens, each a parcelable singleton holding the route the
 * navigation host matches.
 */
package com.welnezo.search_survey_impl.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each route string must stay distinct, because the host selects a screen by exact route match.
 */
@Parcelize
sealed class SearchSurveyDestination(
    val route: String
) : Parcelable {
    object SearchSetupDestination : SearchSurveyDestination(route = "searchSurveySetupDestination")

    object SearchEditDestination : SearchSurveyDestination(route = "searchSurveyEditDestination")

    object LoadingDestination : SearchSurveyDestination(route = "searchSurveyLoadingDestination")
}
