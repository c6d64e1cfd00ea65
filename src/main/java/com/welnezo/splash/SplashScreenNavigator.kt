package com.welnezo.splash

import android.app.Activity
import android.content.Intent
import com.welnezo.core.splashscreen.Navigator
import com.welnezo.ui.activities.MainActivity
import javax.inject.Inject

/**
 * Opens the main activity in place of the splash activity, handing on the launch intent's data.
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
        val intent = Intent(activity, MainActivity::class.java)
        activity.intent?.let { launch ->
            intent.data = launch.data
            launch.extras?.let(intent::putExtras)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
