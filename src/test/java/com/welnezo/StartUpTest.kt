/*
 * Checks the app's start path under Robolectric. The first test launches to MainActivity, selects
 * the last bottom bar item and expects SellingPartnershipFragment with that title, then opens the
 * drawer from that screen's toolbar. The second test checks that the splash waits for resume
 * before it starts MainActivity and finishes.
 */
package com.welnezo

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welnezo.ui.activities.MainActivity
import com.welnezo.utils.SellingPartnershipFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun launcherReachesMainActivityAndItsBottomBarOpensTheSellScreen() {
        val main = AppLauncher.launch()
        assertEquals(MainActivity::class.java, main.javaClass)

        val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The sell entry is expected to be the bottom bar's last item.
        val sell = bottomBar.menu.getItem(bottomBar.menu.size() - 1)
        assertEquals("Verkaufen", sell.title)

        // Setting the selected id runs the same selection listener a tap would.
        bottomBar.selectedItemId = sell.itemId
        // Runs pending main-thread work, such as a committed fragment transaction, before the
        // container is read.
        ShadowLooper.idleMainLooper()
        val shown = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(shown is SellingPartnershipFragment)
        assertEquals("Verkaufen", shown!!.requireView().findViewById<TextView>(R.id.toolbar_title).text)

        // The screen's hamburger opens the activity's drawer.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolbar = shown.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // The drawer slides in from its draw pass, which Robolectric leaves to the test.
        repeat(10) {
            // Ten steps of 100 ms give the drawer about one second to settle.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun splashOpensMainActivityOnlyOnceResumed() {
        val splash = AppLauncher.splash().create()
        // After create alone, nothing has been started yet.
        assertEquals(null, shadowOf(splash.get().application).nextStartedActivity)
        splash.start().resume()
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get().application).nextStartedActivity.component!!.className)
        assertTrue(splash.get().isFinishing)
    }
}
