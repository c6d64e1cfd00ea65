/*
 * Opens a result list for a search, with a title and the source screen.
 */
package com.welnezo.navigation.crossmodule

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.tagmanager.FromScreen

/**
 * Opens the result list of a search.
 */
interface ToResultListNavigator {
    fun navigateToResult(search: Search, title: String, fromScreen: FromScreen)
}
