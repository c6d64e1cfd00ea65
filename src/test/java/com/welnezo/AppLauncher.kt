package com.welnezo

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.welnezo.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a user does: the manifest's launcher activity, then the activity it opens.
 */
object AppLauncher {
    fun splash(): ActivityController<out Activity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent)
    }

    fun launch(): MainActivity {
        val splash = splash().setup().get()
        val next: Intent = shadowOf(splash.application).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }
}
