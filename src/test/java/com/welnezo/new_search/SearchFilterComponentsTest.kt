/*
 * Walks the filter screen opened from the home header's search button. The saved last search with
 * a dealer seller option shows as a summary, Clear removes it, and a vehicle kind can be picked.
 * The seller filter opens its choices, and two back presses return first to the filter list and
 * then to home. Classic views are driven after idling the main looper, and Compose nodes through
 * the empty compose rule, which finds the activity's content.
 */
package com.welnezo.new_search

import android.widget.Button
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.home.HomeFragment
import com.welnezo.lastsearch.SearchMaskPersistence
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SearchFilterComponentsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun headerSearchListsTheFiltersWithSummariesAndClearsSwitchesChoosesSellerAndGoesBack() {
        val dealer = VehicleSearchParameterOption.createTestOption("cars:custtype", "Dealer", "D")
        // Saving before launch makes the filter screen start from this search.
        SearchMaskPersistence().saveLastSearch(SelectedSearchParameters(ServiceType.CAR, listOf(dealer)))
        val main = AppLauncher.launch()
        // Runs pending main-thread work so the home fragment and its header exist before the
        // click.
        ShadowLooper.idleMainLooper()
        main.findViewById<Button>(R.id.home_header_search_button).performClick()
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(screen is SearchFilterComponentsFragment)

        compose.onNodeWithText("Showcase all components").assertExists()
        compose.onNodeWithText("Dealer").assertExists()
        compose.onNodeWithText("Clear").performClick()
        // Clear removes the summary of the dealer option.
        compose.onNodeWithText("Dealer").assertDoesNotExist()
        compose.onNodeWithText("Bikes").performClick().assertIsSelected()
        compose.onNodeWithText("Seller").performClick()
        compose.onNodeWithText("Both").assertExists()
        // Chooses Private from the seller choices, which also offer Both.
        compose.onNodeWithText("Private").performClick()

        main.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // The first back returns to the filter list, whose seller summary now reads Private.
        compose.onNodeWithText("Showcase all components").assertExists()
        compose.onNodeWithText("Private").assertExists()
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The second back leaves the filter screen and shows home again.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
    }
}
