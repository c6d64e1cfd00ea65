/*
 * A test that only prints and asserts nothing. It starts BackendStub, launches the app and idles
 * for a while. Then it prints the activity name, every visible non-blank text in the window and
 * the bottom bar's item titles.
 */
package com.welnezo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.core.app.ApplicationProvider
import com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider
import com.welnezo.stubs.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: launches the app under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT,
            MediarithmicsKeyProvider(ApplicationProvider.getApplicationContext()).getKey())
        val main = AppLauncher.launch()
        // The widgets load from the backend stand-in in the background.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        println("== ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for (i in 0 until bottomBar.menu.size()) println("bottom bar: ${bottomBar.menu.getItem(i).title}")
        backend.stop()
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped along with its whole subtree, whether it is GONE or INVISIBLE.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
