/*
 * Declares the two leasing destinations: the information page and the search.
 */
package com.welnezo.widgets.homefeedteaser.leasing

/**
 * Opens the leasing destinations of the home teaser.
 */
interface LeasingMarktInfoNavigator {
    fun navigateToLeasingInformation()

    fun navigateToLeasingSearch()
}
