/*
 * Holds the splash activity between bind and unbind, and openMainActivity does nothing while
 * unbound. It starts MainActivity and then finishes the splash activity, so back does not return
 * to it.
 */
package com.welnezo.splash

import android.app.Activity
import android.content.Intent
import com.welnezo.core.splashscreen.Navigator
import com.welnezo.ui.activities.MainActivity
import javax.inject.Inject

/**
 * Opens the main activity in place of the splash activity it is bound to.
 */
class SplashScreenNavigator @Inject constructor() : Navigator {
    private var activity: Activity? = null

    override fun bind(activity: Activity) {
        this.activity = activity
    }

    override fun unbind() {
        activity = null
    }

    override fun openMainActivity() {
        val activity = activity ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
