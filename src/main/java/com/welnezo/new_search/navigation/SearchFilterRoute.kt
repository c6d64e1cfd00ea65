/*
 * Names the search-filter screens; invoking a constant, as SHOWCASE_ROUTE(), returns its name as
 * the route string.
 */
package com.welnezo.new_search.navigation

enum class SearchFilterRoute {
    SEARCH_COMPONENTS_SCREEN_ROUTE,
    MAKE_MODEL_SCREEN_ROUTE,
    BODY_TYPE_FILTER_ROUTE,
    SELLER_TYPE_FILTER_ROUTE,
    SHOWCASE_ROUTE;

    operator fun invoke(): String {
        return this.name
    }
}
