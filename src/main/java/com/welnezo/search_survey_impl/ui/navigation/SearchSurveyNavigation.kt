/*
 * Hosts the survey's screens in one navigation graph that opens at a destination chosen by the
 * caller and shares a single view model across all of them.
 */
package com.welnezo.search_survey_impl.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.welnezo.search_survey_impl.ui.SearchSurveyViewModel
import com.welnezo.search_survey_impl.ui.loading.LoadingScreen
import com.welnezo.search_survey_impl.ui.searchsetup.SearchSurveyScreen

@Composable
fun SearchSurveyNavigation(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: SearchSurveyDestination,
    searchSurveyViewModel: SearchSurveyViewModel
) {
    NavHost(
        navController = navController,
        modifier = modifier,
        startDestination = startDestination.route,
    ) {
        // The setup and edit routes draw the same screen and pass it startDestination rather than
        // the matched route, so the screen's mode follows where the graph began.
        composable(
            route = SearchSurveyDestination.SearchSetupDestination.route,
        ) {
            SearchSurveyScreen(
                searchSurveyViewModel,
                startDestination
            )
        }
        composable(
            route = SearchSurveyDestination.SearchEditDestination.route,
        ) {
            SearchSurveyScreen(
                searchSurveyViewModel,
                startDestination
            )
        }

        composable(
            route = SearchSurveyDestination.LoadingDestination.route,
        ) {
            // The loading screen gets only the view model's navigateToSearch value, not the whole
            // view model.
            LoadingScreen(searchSurveyViewModel.navigateToSearch)
        }
    }
}
