/*
 * Drives the result list's experts card end to end on a phone-sized screen. Listings are posted to
 * the local backend, the result list is opened from the home screen, and the card at index 4 is
 * then accepted, dismissed or used. Accepting leads into the questionnaire fragment, whose answers
 * run a new search back into the result list. Dismissing must hold across a reopened list, and the
 * questionnaire's price field must accept being emptied again.
 */
package com.welnezo.list

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.welnezo.R
import com.welnezo.list.as24experts.screen.As24ExpertsFragment
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class As24ExpertsTest : ResultListTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads whichever fragment the activity currently shows in its container, so tests can wait
     * for a navigation to land.
     */
    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun expertsCardOpensTheQuestionnaireWhoseSearchOpensTheResultList() {
        repeat(5) { listing("BMW $it") }
        listing("Tesla", brand = "74", extra = ""","cars:bodies:body_type_id":"6","cars:fuel:fuel_type":"E","cars:power":300,"cars:price_public":18000""")
        listing("Renault Zoe", brand = "60", extra = ""","cars:bodies:body_type_id":"6","cars:fuel:fuel_type":"E","cars:power":100,"cars:price_public":15000""")
        openResults(option("cars:brands:brand_id", "13"))
        // Only the five listings of brand "13" match, giving six rows: the card takes index 4, so
        // four results come before it and the fifth follows it.
        assertEquals(List(4) { "vehicle" } + "experts" + "vehicle", kinds())

        row(4)
        compose.onNodeWithText("Yes, help me!").performClick()
        waitUntil { screen() is As24ExpertsFragment }
        listOf("Small family", "In the city", "Sporty").forEach { compose.onNodeWithText(it).performClick() }
        // The first node with a set-text action is the price field, and 20000 lies above the 18000
        // and 15000 prices of the two extra listings.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("20000")
        compose.onNodeWithText("Next").performClick()
        // Allows up to 10,000 ms because the offers button appears only once the questionnaire's
        // last step has been built.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Show me offers").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Show me offers").performClick()

        // The questionnaire's search leaves exactly one row, the extra listing with power 300 and
        // price 18000.
        waitUntil { screen() is ResultListFragment && list()?.childCount == 1 }
        assertEquals("AS24 Experts", main.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
        compose.onNodeWithText("Tesla").assertExists()
    }

    @Test
    fun dismissedExpertsCardStaysAway() {
        repeat(6) { listing("BMW $it") }
        openResults(option("cars:brands:brand_id", "13"))
        row(4)
        compose.onNodeWithText("I don't need help").performClick()
        // The dismissal removes the card from the adapter while the list stays open.
        waitUntil { "experts" !in kinds() }

        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { list() == null }
        openResults(option("cars:brands:brand_id", "13"))
        // Reopening the same search shows all six results and no card, so the dismissal outlived
        // the closed list.
        assertEquals(List(6) { "vehicle" }, kinds())
    }

    @Test
    fun aTypedPriceCanBeDeletedAgain() {
        repeat(6) { listing("BMW $it") }
        openResults(option("cars:brands:brand_id", "13"))
        row(4)
        compose.onNodeWithText("Yes, help me!").performClick()
        waitUntil { screen() is As24ExpertsFragment }
        val price = compose.onAllNodes(hasSetTextAction()).onFirst()
        price.performTextInput("5")
        price.performTextClearance()
        // Clearing after typing must leave an empty editable text rather than the typed digit.
        assertEquals("", price.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }
}
