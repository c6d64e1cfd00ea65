/*
 * Opens guidance screens through the navigator on top of the launched home screen and checks how
 * each one is left. The favourite guidance marks itself shown in its preferences, and its button
 * leads to the favourites screen. The saved-search guidance returns to home both from its Close
 * button and from a system back press.
 */
package com.welnezo.core.appguidance

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.favourites.ui.map.FavouritesFragment
import com.welnezo.home.HomeFragment
import com.welnezo.navigation.GuidanceNavigator
import com.welnezo.ui.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GuidanceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The fragment currently in the main container, or null when the container is empty.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun openGuidance(type: GuidanceFragment.GuidanceType): MainActivity {
        val main = AppLauncher.launch()
        // Lets the launch settle on home before navigating, so the guidance is pushed over it and
        // closing the guidance returns there.
        ShadowLooper.idleMainLooper()
        GuidanceNavigator(main).navigateToGuidance(type, ScreenName.HOME)
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is GuidanceFragment)
        return main
    }

    @Test
    fun favouriteGuidanceOpensFavouritesAndIsMarkedShown() {
        val main = openGuidance(GuidanceFragment.GuidanceType.FAVOURITE_GUIDANCE)
        // The flag is already set right after the guidance opens, before any button is tapped.
        assertTrue(GuidancePreferences().favouriteGuidanceShown)
        compose.onNodeWithText("Go to favourites").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is FavouritesFragment)
    }

    @Test
    fun savedSearchGuidanceClosesWithItsButtonAndWithBack() {
        val main = openGuidance(GuidanceFragment.GuidanceType.SAVED_SEARCH_GUIDANCE)
        compose.onNodeWithText("Go to saved searches").assertExists()
        compose.onNodeWithText("Close").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is HomeFragment)

        // Opens the same guidance a second time, so the back press path is checked on a guidance
        // that was not closed by its button.
        GuidanceNavigator(main).navigateToGuidance(GuidanceFragment.GuidanceType.SAVED_SEARCH_GUIDANCE, ScreenName.HOME)
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is GuidanceFragment)
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is HomeFragment)
    }
}
