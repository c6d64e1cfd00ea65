/*
 * Checks the feedback card that is placed among the result rows when a search carries eight
 * non-brand selections, and where it sits relative to the experts card. openWithEightSelections
 * posts the listings and opens the result list in one step. The tests then tap the card's buttons
 * and read the stored preference that decides whether the card appears in later lists.
 */
package com.welnezo.list

import android.view.View
import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class FeedbackCardTest : ResultListTestBase() {

    /** Eight fuel types picked (non-brand selections), and [results] petrol cars of the brand. */
    private fun openWithEightSelections(results: Int) {
        repeat(results) { listing("BMW $it", extra = ""","cars:fuel:fuel_type":"B"""") }
        // Passes the brand option plus eight fuel options; spreading the array is how a list
        // reaches the vararg.
        openResults(option("cars:brands:brand_id", "13"), *"BCDEGHLM".map { option("cars:fuel:fuel_type", "$it") }.toTypedArray())
    }

    @Test
    fun feedbackCardStandsBeforeTheEleventhResultAndIsAnsweredSentAndClosed() {
        openWithEightSelections(12)
        // With twelve results the experts card sits at index 4 and the feedback card at index 11,
        // after ten results, leaving two results behind it.
        assertEquals(List(4) { "vehicle" } + "experts" + List(6) { "vehicle" } + "feedback" + List(2) { "vehicle" }, kinds())

        // Counts earlier taps first, so the assertion checks for exactly one new tap event rather
        // than a total.
        val taps = trackedEvents().count { it == "tap" }
        row(11).findViewById<View>(R.id.result_list_feedback_down).performClick()
        assertEquals(taps + 1, trackedEvents().count { it == "tap" })
        // A thumbs-down keeps the form preference on; only sending switches it off and shows the
        // thanks text in the same row.
        assertTrue(FeedbackPreferences().showResultListFeedbackForm)
        row(11).findViewById<View>(R.id.result_list_feedback_send).performClick()
        assertFalse(FeedbackPreferences().showResultListFeedbackForm)
        assertTrue("Danke für dein Feedback!" in texts(row(11)))

        row(11).findViewById<View>(R.id.result_list_feedback_close).performClick()
        waitUntil { "feedback" !in kinds() }
    }

    @Test
    fun thumbsUpTurnsTheCardOffForLaterLists() {
        openWithEightSelections(3)
        // Three results get no experts card, and the feedback card follows the last result.
        assertEquals(listOf("vehicle", "vehicle", "vehicle", "feedback"), kinds())
        row(3).findViewById<View>(R.id.result_list_feedback_up).performClick()
        assertFalse(FeedbackPreferences().showResultListFeedbackForm)

        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { list() == null }
        openResults(option("cars:brands:brand_id", "13"), *"BCDEGHLM".map { option("cars:fuel:fuel_type", "$it") }.toTypedArray())
        // The same eight selections now list only the three results, because the thumbs-up stored
        // the preference as off.
        assertEquals(listOf("vehicle", "vehicle", "vehicle"), kinds())
    }

    @Test
    fun fewerSelectionsShowNoFeedbackCardAndTheExpertsToggleOffNoExpertsCard() {
        TogglePreferences().setDevelopmentToggleState("as24_experts", false)
        repeat(12) { listing("BMW $it", extra = ""","cars:fuel:fuel_type":"B"""") }
        // Seven fuel options, one short of eight, together with the experts toggle switched off
        // before opening, leave twelve plain vehicle rows.
        openResults(option("cars:brands:brand_id", "13"), *"BCDEGHL".map { option("cars:fuel:fuel_type", "$it") }.toTypedArray())
        assertEquals(List(12) { "vehicle" }, kinds())
    }
}
