/*
 * Drives the direct-sales flow through the Compose UI against a local backend stub: an asking
 * price, then dealers near the listing's postal code, then a contact form and an appointment
 * booking. Each test seeds the stub through sendToBackend before it opens the sell item, so the
 * data must be in place first. start seeds a listing and a dealer for every test. stop shuts the
 * stub so the next test can start it on the same port. Waits poll the semantics tree with a
 * five-second limit because the screens load their data in the background.
 */
package com.welnezo.directsales

import com.welnezo.sendToBackend
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.utils.SellingPartnershipFragment
import java.time.Year
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A phone-sized screen, so the lower parts of each step are laid out and text lookups can reach
 * them.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class DirectSalesFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var stub: BackendStub

    @Before
    fun start() {
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
        PushOptInBannerPersistence().setIsNoLongerNewUser()
        // The first registration is the current year, so the listing counts as new on whatever day
        // the test runs, and the awaited price depends on that.
        sendToBackend("PUT", "listings/guid-1", """{"make":"VW","model":"Golf","makeModelId":"74-2084","mileage":60000,
            "firstRegistration":"${Year.now().value}","zipCode":"$LISTING_ZIP"}""")
        sendToBackend("POST", "dealers", """{"name":"Autohaus Wien","zipCode":"1030"}""")
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun sellsTheListingToADealerFromTheBottomBarsSellItem() {
        val main = openSellItem()
        // The price of a new car with 60 000 km, computed by the backend.
        compose.waitForText("27.000 €")
        compose.onNodeWithTag("AVERAGE_ASKING_PRICE_CONTINUE_BUTTON").performClick()
        compose.waitForText("Autohaus Wien")
        compose.onNodeWithText("Entfernung ~ 2,0 km").assertExists()
        compose.onNodeWithText("Termin vereinbaren").performClick()
        compose.waitForText("Weiter mit", substring = true)
        compose.onNodeWithText("Weiter mit", substring = true).performClick()
        enterContactData()
        compose.onNodeWithText("Termin buchen").performClick()
        compose.waitForText("Ihr Termin ist gebucht")
        // The booking is also checked on the backend: the stored appointment must carry the full
        // name typed into the form.
        assertTrue(sendToBackend("GET", "directsales/appointments", null).contains("\"fullName\":\"Max Muster\""))

        compose.onNodeWithText("Zurück zur Fahrzeugliste").performClick()
        // Idling inside the condition lets the fragment switch started by the button run between
        // polls.
        compose.waitUntil(3000) { ShadowLooper.idleMainLooper(); main.shown() is SellingPartnershipFragment }
    }

    @Test
    fun aSlotBookedMeanwhileIsRefused() {
        openSellItem()
        compose.waitForText("27.000 €")
        compose.onNodeWithTag("AVERAGE_ASKING_PRICE_CONTINUE_BUTTON").performClick()
        compose.waitForText("Autohaus Wien")
        compose.onNodeWithText("Termin vereinbaren").performClick()
        compose.waitForText("Weiter mit", substring = true)
        compose.onNodeWithText("Weiter mit", substring = true).performClick()
        enterContactData()
        // Someone else books the same first slot of the dealer first.
        val dealers = sendToBackend("GET", "directsales/dealers?zip=1030", null)
        // Takes the first date the stub lists as available; the regex depends on date and
        // available being adjacent in the stub's JSON.
        val day = Regex("\"date\":\"([0-9-]+)\",\"available\":true").find(dealers)!!.groupValues[1]
        sendToBackend("POST", "directsales/appointments", """{"dealerId":"1","date":"$day","start":"09:00"}""")

        compose.onNodeWithText("Termin buchen").performClick()
        compose.waitForText("Dieser Termin ist bereits vergeben")
    }

    @Test
    fun anInvalidZipCodeShowsTheZipErrorAndAnEnteredOneFindsTheDealers() {
        // Overwrites the listing seeded in start with a postal code that has no seeded dealer, so
        // the dealer search comes back empty.
        sendToBackend("PUT", "listings/guid-1", """{"make":"VW","model":"Golf","makeModelId":"1","mileage":1,
            "firstRegistration":"2020","zipCode":"0999"}""")
        openSellItem()
        compose.waitForText("Weiter")
        compose.onNodeWithTag("AVERAGE_ASKING_PRICE_CONTINUE_BUTTON").performClick()
        compose.waitForText("Kein Händler für 0999 gefunden")
        // Entering the default listing's postal code reruns the search and finds the dealer seeded
        // at 1030.
        compose.onNodeWithText("Postleitzahl").performTextInput(LISTING_ZIP)
        compose.waitForText("Autohaus Wien")
    }

    @Test
    fun withZipSuggestionsOnAPickedSuggestionFindsTheDealers() {
        // Turns the postal-code suggestion toggle on in the toggle preferences; commit writes
        // synchronously, so the flag is set before the app launches.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("toggle_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("direct-sales-zipcode-suggestion", true).commit()
        sendToBackend("POST", "ziplocations", """{"zipCode":"1010","city":"Wien"}""")
        sendToBackend("POST", "ziplocations", """{"zipCode":"5020","city":"Salzburg"}""")
        sendToBackend("PUT", "listings/guid-1", """{"make":"VW","model":"Golf","makeModelId":"1","mileage":1,
            "firstRegistration":"2020","zipCode":"0999"}""")
        openSellItem()
        compose.waitForText("Weiter")
        compose.onNodeWithTag("AVERAGE_ASKING_PRICE_CONTINUE_BUTTON").performClick()
        compose.waitForText("Kein Händler für 0999 gefunden")
        // The two-digit prefix should list only the seeded locations that start with it: the 1010
        // entry appears and the 5020 one does not.
        compose.onNodeWithText("Postleitzahl").performTextReplacement("10")
        compose.waitForText("1010 Wien")
        compose.onNodeWithText("5020 Salzburg").assertDoesNotExist()
        compose.onNodeWithText("1010 Wien").performClick()
        compose.waitForText("Autohaus Wien")
    }

    private fun openSellItem(): MainActivity {
        val main = AppLauncher.launch()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Selects the last item of the bottom bar as the sell entry; setting selectedItemId runs
        // the bar's selection handling as a tap would.
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); main.shown() is DirectSalesFragment }
        return main
    }

    private fun enterContactData() {
        compose.waitForText("Ihre Kontaktdaten")
        compose.onNodeWithText("Vor- und Nachname").performTextInput("Max Muster")
        compose.onNodeWithText("E-Mail").performTextInput("max@mail.example")
        compose.onNodeWithText("Telefon").performTextInput("+43 660 1234567")
    }

    /**
     * The fragment now in the main container, used to tell which screen the bar or a button has
     * opened.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Waits up to five seconds until at least one node shows the text; onAllNodesWithText is used
     * because a single-node lookup fails while the text is absent or shown more than once.
     */
    private fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
        waitUntil(5000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }


    private companion object {
        /**
         * Postal code of the listing seeded in start and typed by the zip tests; the first test
         * expects the dealer seeded at 1030 to be about two kilometres away from it.
         */
        const val LISTING_ZIP = "1010"
    }
}
