/*
 * Keeps the bound activity only between bind and unbind; unbinding drops the reference so the
 * activity is not held afterwards.
 */
package com.welnezo.info

import android.app.Activity
import javax.inject.Inject

/**
 * Opens the info screens from the activity it is bound to.
 */
class AndroidNavigator @Inject constructor() {
    private var activity: Activity? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun unbind() {
        activity = null
    }

    /** The privacy manager (consent) screen is not part of this build, so nothing opens. */
    fun showTrackingScreen() = Unit
}
