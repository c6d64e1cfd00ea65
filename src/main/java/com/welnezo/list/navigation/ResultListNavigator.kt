/*
 * Declares the single call a result list uses to open a listing's detail page, passing along the
 * result count and the screen it was opened from.
 */
package com.welnezo.list.navigation

import com.welnezo.core.tracking.tagmanager.FromScreen

/** Opens what a result list leads to: the detail page of a listing. */
fun interface ResultListNavigator {
    fun goToDetails(listingId: String, totalResults: Int, fromScreen: FromScreen)
}
