/*
 * Contract whose bind and unbind bracket the splash activity's use.
 */
package com.welnezo.core.splashscreen

import android.app.Activity

/**
 * Leaves the splash screen; bound to the splash activity while it is started.
 */
interface Navigator {
    fun bind(activity: Activity)

    fun unbind()

    fun openMainActivity()
}
