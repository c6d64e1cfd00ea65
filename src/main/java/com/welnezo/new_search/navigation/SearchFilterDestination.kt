/*
 * Lists the screens of the search filter flow as singleton destinations, each with a route and an
 * optional literal or resource title, and resolves a route string back to its destination.
 */
package com.welnezo.new_search.navigation

import androidx.annotation.StringRes
import com.welnezo.search.R

sealed class SearchFilterDestination(
    val route: SearchFilterRoute,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
) {

    data object SearchFilterComponentsScreenDestination : SearchFilterDestination(
        route = SearchFilterRoute.SEARCH_COMPONENTS_SCREEN_ROUTE,
    )

    data object SellerTypeFilterDestination : SearchFilterDestination(
        route = SearchFilterRoute.SELLER_TYPE_FILTER_ROUTE,
        titleRes = R.string.search_mask_seller_label,
    )

    data object ShowcaseDestination : SearchFilterDestination(
        route = SearchFilterRoute.SHOWCASE_ROUTE
    )

    companion object {
        /**
         * Relies on every sealed subclass being an object, because a non-object subclass yields a
         * null instance and the cast throws. A null or unmatched route falls back to the
         * components screen.
         */
        fun fromRoute(route: String?): SearchFilterDestination =
            SearchFilterDestination::class.sealedSubclasses
                .map { it.objectInstance as SearchFilterDestination }
                .firstOrNull { it.route() == route } ?: SearchFilterComponentsScreenDestination
    }
}
