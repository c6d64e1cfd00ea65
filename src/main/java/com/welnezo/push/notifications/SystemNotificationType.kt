package com.welnezo.push.notifications

/**
 * The notifications the app raises itself.
 */
enum class SystemNotificationType { AFTERLEAD_RECOMMENDATION }
