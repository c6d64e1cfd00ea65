package com.welnezo

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.home.HomeFragment
import com.welnezo.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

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

    /** The app started to its home feed: the list of displayed widgets. */
    fun homeFeed(): RecyclerView {
        val main = launch()
        ShadowLooper.idleMainLooper()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        return home.requireView().findViewById(R.id.home_recycler_view)
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    fun launch(): MainActivity {
        val splash = splash().setup()
        val next: Intent = shadowOf(splash.get().application).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started += listOf(splash, it) }.get()
    }

    /** Recreates the started main screen, as a rotation does: its fragments come back from their saved state. */
    @Suppress("UNCHECKED_CAST")
    fun recreate(): MainActivity =
        (started.last() as ActivityController<MainActivity>).recreate().get().also { ShadowLooper.idleMainLooper() }

    /** Closes the started screens, so that their compositions end with the test. */
    fun close() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        ShadowLooper.idleMainLooper()
    }
}

/** The view of the displayed widget with [viewType], or null while it is not displayed. */
fun RecyclerView.widgetView(viewType: Int): android.view.View? =
    (0 until childCount).map(::getChildAt).firstOrNull { getChildViewHolder(it).itemViewType == viewType }

/** Runs the main looper until [condition] holds; the app's background loads finish meanwhile. */
fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
