/*
 * Checks a vehicle card in the result list, reusing the base class to post two listings and open
 * their results. The Compose rule finds the card's footer and favourite button and waits for one
 * listing_seen event per card. The test then drives the comparison checkbox and checks that its
 * selection survives rebinding. It also checks that its second child hides the box and records the
 * comparison as seen for the result list.
 */
package com.welnezo.list

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.welnezo.vehiclecomparison.api.ui.VehicleComparisonCheckboxView
import com.welnezo.vehiclecomparison.impl.VehicleComparisonPreferences
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class VehicleCardTest : ResultListTestBase() {
    /**
     * The empty rule launches nothing; it finds Compose content in the activity that openResults
     * launched.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun vehicleCardShowsItsFooterIsSeenAndOffersComparison() {
        listing("BMW 118i")
        listing("BMW 320d")
        openResults(option("cars:brands:brand_id", "13"))
        compose.onAllNodesWithText("Autohaus ✓").onFirst().assertExists()
        // Two listings give two cards, and each is expected to be tracked as seen exactly once.
        compose.waitUntil { trackedEvents().count { it == "listing_seen" } == 2 }

        compose.onAllNodesWithContentDescription("Not a favourite").onFirst().performClick()
        // Waits up to 5000 ms until exactly one node is described as "Favourite", meaning the
        // tapped card alone changed state.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Favourite").fetchSemanticsNodes().size == 1 }

        // Relies on the first row being a LinearLayout whose second child holds the comparison
        // box.
        val checkbox = (rows()[0] as LinearLayout).getChildAt(1) as VehicleComparisonCheckboxView
        (checkbox.getChildAt(0) as CheckBox).performClick()
        // The confirmation text is searched across the whole window, not only inside the list.
        waitUntil { "Zum Vergleich hinzugefügt" in texts(main.window.decorView) }
        // the first card's view, recycled for the second listing and back, keeps the first one selected
        val list = list()!!
        // Binding positions 1 and then 0 into the same holder imitates the holder being recycled
        // for another listing and coming back.
        val holder = list.getChildViewHolder(rows()[0])
        list.adapter!!.onBindViewHolder(holder, 1)
        list.adapter!!.onBindViewHolder(holder, 0)
        assertTrue((checkbox.getChildAt(0) as CheckBox).isChecked)
        // After the second child is clicked, the whole checkbox view must be gone and the
        // preference for "result_list" set.
        checkbox.getChildAt(1).performClick()
        assertEquals(View.GONE, checkbox.visibility)
        assertTrue(VehicleComparisonPreferences().hasSeenVehicleComparison("result_list"))
    }
}
