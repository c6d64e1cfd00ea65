package com.welnezo.development

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.welnezo.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DevelopmentTogglesTest {

    @Test
    fun devToolsListTheDevelopmentTogglesAndASwitchedOneIsReadBackByItsUser() {
        val main = AppLauncher.launch()
        enableDevelopmentMode()
        val list = (main.openDevelopmentScreen("Dev Tools").requireView() as ViewGroup).getChildAt(0) as ViewGroup
        val switches = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }
        assertEquals(
            listOf("Development mode", "Collect tracked events into the event log", "Collect debug events"),
            switches.map { it.text.toString() })
        assertEquals(listOf(true, false, false), switches.map { it.isChecked })

        switches[1].performClick()
        main.showLastTopLevelFragment()
        ShadowLooper.idleMainLooper()
        assertTrue(main.openEventLog().eventAdapter.events.any { it.title == "screenView" })
    }
}
