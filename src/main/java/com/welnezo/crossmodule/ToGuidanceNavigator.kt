/*
 * Lets modules open the guidance screen for a guidance type and a source screen, then leave it
 * backwards or go on to the favourites or saved searches.
 */
package com.welnezo.crossmodule

import com.welnezo.core.appguidance.GuidanceFragment
import com.welnezo.core.tracking.gatagmanager.ScreenName

/** Opens the guidance screen shown after a first favourite or saved search, and where it leads. */
interface ToGuidanceNavigator {
    fun navigateToGuidance(guidanceTypeRequired: GuidanceFragment.GuidanceType, source: ScreenName)
    fun nagivateBack()
    fun nagivateToFavourites()
    fun navigateToSavedSearch()
}
