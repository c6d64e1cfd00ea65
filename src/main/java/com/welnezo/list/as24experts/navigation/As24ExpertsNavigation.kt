/*
 * Leaves the experts screen in one of two ways: it goes back, or it goes back and then opens the
 * result list for the search made from the answers.
 */
package com.welnezo.list.as24experts.navigation

import com.welnezo.core.business.search.Search
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.navigation.crossmodule.ToResultListNavigator
import javax.inject.Inject

/** Leaves the AS24 Experts screen: closed, or to the result list of the search it made. */
class As24ExpertsNavigation @Inject constructor(
    private val navigator: Navigator,
    private val toResultListNavigator: ToResultListNavigator
) {
    fun close() = navigator.goBack()

    fun toResultList(search: Search) {
        // Goes back from the experts screen first, then opens the result list with a fixed title
        // and a source screen used for tracking.
        navigator.goBack()
        toResultListNavigator.navigateToResult(search, "AS24 Experts", FromScreen("as24_experts"))
    }
}
