package com.welnezo.push.afterlead

/**
 * A recommendation push after a lead on the listing [articleGuid].
 */
data class NotificationData(val title: String, val imageUrl: String?, val articleGuid: String)
