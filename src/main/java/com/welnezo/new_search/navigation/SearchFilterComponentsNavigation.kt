/*
 * Builds the search filter flow as a Compose navigation graph. The components screen is the start
 * destination, and the seller type and showcase screens can be pushed on top of it. The parent
 * view model is passed in and used only by the start screen. The seller type screen obtains its
 * own view model through the injected factory.
 */
package com.welnezo.new_search.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.welnezo.new_search.ui.screens.ViewModelsFactory
import com.welnezo.new_search.ui.screens.searchfilters.SearchFilterComponentsScreen
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel
import com.welnezo.new_search.ui.screens.sellertype.SellerTypeFilterScreen
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenViewModel
import com.welnezo.new_search.ui.screens.showcase.ShowcaseScreen

@Composable
internal fun SearchFilterComponentsNavigation(
    navController: NavHostController,
    viewModel: SearchFilterComponentsViewModel,
    viewModelsFactory: ViewModelsFactory,
) {
    NavHost(
        navController = navController,
        startDestination = SearchFilterDestination.SearchFilterComponentsScreenDestination.route()
    ) {
        composable(SearchFilterDestination.SearchFilterComponentsScreenDestination) {
            SearchFilterComponentsScreen(viewModel)
        }
        composable(SearchFilterDestination.SellerTypeFilterDestination) {
            // The view model is scoped to this back stack entry.
            val model: SellerTypeFilterScreenViewModel = viewModel(
                viewModelStoreOwner = it,
                factory = viewModelsFactory.sellerTypeFilterScreenViewModelFactory
            )
            SellerTypeFilterScreen(model)
        }
        composable(SearchFilterDestination.ShowcaseDestination) {
            ShowcaseScreen()
        }
    }
}
