package com.welnezo.savedsearch.push.zeroresult

/**
 * The push for a saved search that found nothing: a recommended listing's image for it.
 */
data class NotificationData(val listingId: String, val title: String, val imageUrl: String?)
