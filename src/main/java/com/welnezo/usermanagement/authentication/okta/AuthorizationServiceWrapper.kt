/*
 * Keeps one app-wide reference to an activity: bind replaces any earlier one, and unbind clears it
 * so a finished activity is not held.
 */
package com.welnezo.usermanagement.authentication.okta

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the activity that sign-in flows start from, while it is in the foreground.
 */
@Singleton
class AuthorizationServiceWrapper @Inject constructor() {
    private var activity: Activity? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun unbind() {
        activity = null
    }
}
