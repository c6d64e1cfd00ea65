/*
 * Routes each cross-module guidance request to the injected Navigator. Going back pops exactly one
 * fragment. Favourites, saved search and guidance screens are each built from a fragment factory
 * wrapped in NavigationTarget.Fragment, resolved, and handed to switchFragment. Only the guidance
 * switch passes the extra true flag.
 */
package com.welnezo.navigation

import com.welnezo.core.appguidance.GuidanceFragment
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.crossmodule.ToGuidanceNavigator
import com.welnezo.favourites.ui.map.FavouritesFragment
import com.welnezo.savedsearch.ui.SavedSearchFragment

import javax.inject.Inject

class GuidanceNavigator @Inject constructor(
    private val navigator: Navigator
): ToGuidanceNavigator {

    override fun nagivateBack() {
        navigator.popExplicitNumberOfFragmentsFromBackStack(1)
    }

    override fun nagivateToFavourites() {
        navigator.switchFragment(
            NavigationTarget.Fragment(fragmentFactory = ::FavouritesFragment)
                .resolve()
        )
    }

    override fun navigateToGuidance(
        guidanceTypeRequired: GuidanceFragment.GuidanceType,
        source: ScreenName
    ) {
        navigator.switchFragment(
            NavigationTarget.Fragment {
                // The lambda captures the guidance type and source screen, so the fragment is
                // built with the values passed to this call.
                GuidanceFragment.newInstance(guidanceTypeRequired, source)
            }.resolve(),
            // On the back stack, so that going back from it (one pop) returns to the screen below.
            true
        )
    }
    override fun navigateToSavedSearch() {
        navigator.switchFragment(
            NavigationTarget.Fragment(fragmentFactory = ::SavedSearchFragment)
                .resolve()
        )
    }
}
