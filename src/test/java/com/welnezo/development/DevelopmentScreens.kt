/*
 * Helpers for tests that reach the development screens from the main activity. They switch
 * development mode on, open the screen list, tap an entry by its label and return the fragment
 * that ends up in the main container.
 */
package com.welnezo.development

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welnezo.R
import com.welnezo.development.configuration.DevelopmentModeConfiguration
import com.welnezo.development.tracking.EventLoggingFragment
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.ui.activities.MainActivity
import org.robolectric.shadows.ShadowLooper

/** Development mode switched on as its own toggle stores it. */
fun enableDevelopmentMode() = DevelopmentModeConfiguration(TogglePreferences()).saveToggleState(true)

/**
 * Throws when the container is empty, so callers always get a fragment.
 */
fun MainActivity.current(): Fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)!!

/** Opens the developer screen list and taps the screen named [name]. */
fun MainActivity.openDevelopmentScreen(name: String): Fragment {
    openDevelopmentScreens()
    ShadowLooper.idleMainLooper()
    // The list fragment's root is a ViewGroup whose children are all read as TextViews, and
    // first() throws if no label matches.
    val list = current().requireView() as ViewGroup
    (0 until list.childCount).map(list::getChildAt).first { (it as TextView).text == name }.performClick()
    ShadowLooper.idleMainLooper()
    return current()
}

fun MainActivity.openEventLog(): EventLoggingFragment {
    openDevelopmentScreen("Values").requireView().findViewById<View>(R.id.fragment_debug_event_logger).performClick()
    ShadowLooper.idleMainLooper()
    return current() as EventLoggingFragment
}
