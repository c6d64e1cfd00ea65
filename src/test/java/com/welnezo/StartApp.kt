package com.welnezo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: launches the app under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val main = AppLauncher.launch()
        println("== ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for (i in 0 until bottomBar.menu.size()) println("bottom bar: ${bottomBar.menu.getItem(i).title}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
