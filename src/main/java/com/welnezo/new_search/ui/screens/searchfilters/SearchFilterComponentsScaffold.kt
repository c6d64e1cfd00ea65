/*
 * Hosts the search filter screens in a Compose scaffold with the search top app bar, and keeps the
 * navigation controller and the destination provider in step in both directions. Destinations
 * emitted by the provider drive the controller, and every route the controller reaches, including
 * through back presses, goes back to the provider as a RouteChanged event. Both effects are keyed
 * on the same remembered controller, so they restart together.
 */
package com.welnezo.new_search.ui.screens.searchfilters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.new_search.SearchFilterComponentsDependencies
import com.welnezo.new_search.navigation.SearchFilterComponentsNavigation
import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.ui.components.topappbar.SearchTopAppBar
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarViewModel
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel

import kotlinx.coroutines.flow.drop

@Composable
fun SearchFilterComponentsScaffold(
    dependencies: SearchFilterComponentsDependencies,
    viewModel: SearchFilterComponentsViewModel,
    topAppBarViewModel: SearchTopAppBarViewModel
) {
    As24BaseTheme {
        // The controller is remembered across recompositions; if a new one were created, both
        // effects keyed on it would restart, collecting again and registering a fresh listener.
        val controller = rememberNavController()
        LaunchedEffect(controller) {
            // The first emission is the current destination, so only later ones navigate
            dependencies.destinationProvider.destinationFlow
                .drop(1)
                .collect {
                    // A null destination means going back one level; the Boolean that navigateUp
                    // returns is ignored, so nothing happens when there is nothing to pop.
                    if (it == null) {
                        controller.navigateUp()
                    } else if (controller.currentDestination?.route != it.route()) {
                        // A route change reported by the listener below comes back here; the
                        // host is already there, so navigating again would stack it twice.
                        controller.navigate(it.route())
                    }
                }
        }
        DisposableEffect(controller) {
            // The navigation library calls a newly added listener with the current destination
            // when the back stack is not empty, so the provider also learns the starting route.
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                dependencies.destinationProvider.processEvent(
                    SearchFilterDestinationManager.DestinationEvent.RouteChanged(destination.route)
                )
            }
            controller.addOnDestinationChangedListener(listener)
            onDispose {
                // Removing the listener when the effect leaves the composition stops a controller
                // that is no longer shown from sending events to the provider.
                controller.removeOnDestinationChangedListener(listener)
            }
        }
        // The bottom bar and the floating action button are empty, so the FAB position has no
        // visible effect.
        Scaffold(
            topBar = {
                SearchTopAppBar(
                    topAppBarViewModel
                )
            },
            bottomBar = {},
            floatingActionButton = {},
            floatingActionButtonPosition = FabPosition.Center,
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.as24Colors.searchMaskColors.colorBackground)
                        .padding(padding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The navigation graph runs on the same controller, so its route changes are
                    // the ones the listener reports.
                    SearchFilterComponentsNavigation(
                        navController = controller,
                        viewModel = viewModel,
                        viewModelsFactory = dependencies.viewModelsFactory
                    )
                }
            }
        )
    }
}
