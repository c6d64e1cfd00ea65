package com.welnezo.stocklist.alerts

import javax.inject.Inject

/**
 * Whether push notifications on a listing's status is on.
 */
class ListingStatusPushNotificationToggle @Inject constructor() {
    fun isActive() = true
}
