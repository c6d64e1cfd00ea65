/*
 * Exercises the search-survey screen inside MainActivity with a Compose test rule. openSurvey
 * launches the app and puts SearchSurveyFragment for a given start destination into the fragment
 * container. It idles the main looper around that switch, so the transaction has run before
 * Compose nodes are queried. Tests then click component labels to build an order and confirm, skip
 * or reset it. Afterwards they check the stored order, the survey-shown preference and which
 * fragment the container holds.
 */
package com.welnezo.search_survey_impl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.home.HomeFragment
import com.welnezo.new_search.SearchFilterComponentsFragment
import com.welnezo.search_survey_impl.preferences.SearchSurveyPreferences
import com.welnezo.search_survey_impl.repository.SearchComponentsOrderRepository
import com.welnezo.search_survey_impl.ui.SearchSurveyFragment
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import com.welnezo.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A fixed screen size in dp gives every test the same layout for the text lookups below.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SearchSurveyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads whichever fragment currently occupies the main container; tests compare its type after
     * navigation.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun openSurvey(start: SearchSurveyDestination): MainActivity {
        val main = AppLauncher.launch()
        // Idles once after launch so startup work finishes before the switch, and again after it
        // so the survey is attached before Compose queries run.
        ShadowLooper.idleMainLooper()
        main.switchFragment(SearchSurveyFragment.newInstance(start), true)
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun confirmingTheChosenOrderStoresItMarksTheSurveyShownAndOpensTheSearchAfterLoading() {
        val main = openSurvey(SearchSurveyDestination.SearchSetupDestination)
        compose.onNodeWithText("Price").performClick()
        compose.onNodeWithText("Make & model").performClick()
        // Each clicked label shows its rank as a number: Price is 1 and Make & model is 2.
        compose.onNodeWithText("2").assertExists()

        // With auto-advance off, the test steps the Compose clock by hand, so it can observe the
        // loading state between confirm and navigation.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Confirm").performClick()
        compose.mainClock.advanceTimeBy(500)
        // After 500 ms the order is already stored, with the two picks first and Location after
        // them.
        assertEquals(listOf("Price", "MakeModel", "Location"), SearchComponentsOrderRepository().getOrderedComponents().take(3))
        assertTrue(SearchSurveyPreferences().setupSurveyDisplayed)
        compose.onNodeWithText("Setting up your search").assertExists()
        // A further 2500 ms lets the loading screen finish. Idling the looper then runs the
        // fragment transaction to the search.
        compose.mainClock.advanceTimeBy(2500)
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is SearchFilterComponentsFragment)
    }

    @Test
    fun skipMarksTheSurveyShownAndOpensTheSearch() {
        val main = openSurvey(SearchSurveyDestination.SearchSetupDestination)
        compose.onNodeWithText("Skip").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(SearchSurveyPreferences().setupSurveyDisplayed)
        assertTrue(main.current() is SearchFilterComponentsFragment)
    }

    @Test
    fun editResetRestoresTheDefaultOrderAndBackLeaves() {
        val main = openSurvey(SearchSurveyDestination.SearchEditDestination)
        compose.onNodeWithText("Price").performClick()
        // In the edit flow a single pick shows rank 1, and Reset removes every rank.
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Reset").performClick()
        compose.onNodeWithText("1").assertDoesNotExist()
        // The edit flow leaves the setup-survey flag false, even after a reset.
        assertFalse(SearchSurveyPreferences().setupSurveyDisplayed)

        compose.onNodeWithContentDescription("Back").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() is HomeFragment)
    }
}
