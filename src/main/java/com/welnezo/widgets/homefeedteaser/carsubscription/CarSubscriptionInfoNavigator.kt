/*
 * Declares the single navigation the car subscription teaser needs.
 */
package com.welnezo.widgets.homefeedteaser.carsubscription

/**
 * Opens the car subscription destination of the home teaser.
 */
interface CarSubscriptionInfoNavigator {
    fun navigateToCarSubscription()
}
