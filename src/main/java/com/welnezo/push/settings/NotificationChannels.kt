package com.welnezo.push.settings

/**
 * The kinds of push notifications the user can switch on or off.
 */
enum class NotificationChannels { SAVED_SEARCHES, FAVOURITES, LAST_SEARCHES, PUSH_LOGIN, RECOMMENDATIONS, MARKETING, STOCK_LIST, CHAT }
