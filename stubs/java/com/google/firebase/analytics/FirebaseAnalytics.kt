/*
 * Every getInstance call returns the same object, whatever the context, so events and the user id
 * collect in memory for the whole process and stay readable to tests; Firebase instead queues and
 * uploads them.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for Firebase Analytics, which is not served here: it keeps the events it is sent and
 * the user id, and sends nothing.
 */
class FirebaseAnalytics private constructor() {
    val loggedEvents = mutableListOf<Pair<String, Bundle>>()
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle) {
        loggedEvents += name to params
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
