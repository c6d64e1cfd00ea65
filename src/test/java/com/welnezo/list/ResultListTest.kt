/*
 * Tests the result list end to end under Robolectric. The base class starts a local backend stub
 * and posts listings to it over HTTP. It then stores a last search, launches the app and taps the
 * home screen's last-search card to reach the results. Helpers read the list's attached rows, view
 * types and texts, and use reflection on the application's object graph to swap the navigator or
 * read tracked events. The init block's toggle, consent and store clearing run before any launch,
 * so each app start sees them.
 */
package com.welnezo.list

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.application.AppComponentImpl
import com.welnezo.application.As24Application
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.core.types.ServiceType
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.list.as24experts.adapter.As24ExpertsPersistence
import com.welnezo.development.tracking.DebugEventsRecorderImpl
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.lastsearch.SearchMaskPersistence
import com.welnezo.lastsearch.widget.SaveLastSearchWidgetView
import com.welnezo.list.adapter.topspot.TopspotListItemView
import com.welnezo.list.navigation.ResultListNavigator
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opens the result list from the app's start: the home's last-search card, with listings on the backend. */
abstract class ResultListTestBase {
    /**
     * A new test instance, and so a new stub, is made for each test method, since JUnit 4 builds
     * one instance per test; stopBackend stops it again after that test.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT)

    /**
     * Runs when the instance is built, before openResults launches the app, so the settings are
     * already in place when the app starts.
     */
    init {
        TogglePreferences().setDevelopmentToggleState("tracking_log", true)
        UserSettingsRepository().setConsent(true)
        // The card's store is an object: it keeps the preferences file of an earlier test's app.
        (BaseSharedPreferences::class.java.getDeclaredMethod("getPrefs").apply { isAccessible = true }
            .invoke(As24ExpertsPersistence) as SharedPreferences).edit().clear().commit()
    }
    /**
     * Set by openResults and replaced after AppLauncher.recreate; reading it before the first
     * launch throws UninitializedPropertyAccessException.
     */
    lateinit var main: MainActivity

    @After
    fun stopBackend() {
        // The launched screens are closed before the backend stops.
        AppLauncher.close()
        backend.stop()
    }

    /**
     * The value serves as both id and label, and the key as both parameter fields;
     * option("cars:brands:brand_id", "13") selects brand value "13".
     */
    fun option(key: String, value: String) = VehicleSearchParameterOption(value, value, VehicleSearchParameter(key, key))

    /**
     * Brand defaults to "13", the value the tests search for, so only listings with another brand
     * fall outside the results. Whatever extra holds is appended as is after the brand field, so
     * it must start with a comma.
     */
    fun listing(title: String, brand: String = "13", topspot: Boolean = false, deliverable: Boolean = false, extra: String = "") =
        (URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/listings").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write(("""{"title":"$title","price":15000,"priceCategory":2,"mileage":"50.000 km","sellerName":"Autohaus",""" +
                    """"sellerType":"Händler","sellerCity":"Wien","sellerRegion":"AT","isPrivate":false,"isVerified":true,""" +
                    """"topspot":$topspot,"deliverable":$deliverable,"cars:brands:brand_id":"$brand"$extra}""").toByteArray())
            }
            // Reading responseCode makes the connection send the POST and wait for the reply, so
            // the listing is stored before the app asks for results; the status code is the
            // function's value.
            responseCode
        }

    /** Starts the app with the last search of [options] and opens its results from the home card. */
    fun openResults(vararg options: VehicleSearchParameterOption): RecyclerView {
        // Stored before the launch so the home screen has a last search to show as a card.
        SearchMaskPersistence().saveLastSearch(SelectedSearchParameters(ServiceType.CAR, options.toList()))
        main = AppLauncher.launch()
        // The card appears only after the home feed has loaded, so the click must wait for it.
        waitUntil { card() != null }
        card()!!.performClick()
        // Passes only once at least one row is attached, so a search with no matching listing
        // leaves this wait unmet.
        waitUntil { list()?.childCount ?: 0 > 0 }
        return list()!!
    }

    /**
     * Looks only at children that are currently attached, so the card must be laid out on the
     * first screen; it is null while the home list is not there yet.
     */
    private fun card() = main.findViewById<RecyclerView>(R.id.home_recycler_view)?.let { list ->
        (0 until list.childCount).map(list::getChildAt).filterIsInstance<SaveLastSearchWidgetView>().firstOrNull()
    }

    /**
     * Null until the result screen is shown.
     */
    fun list(): RecyclerView? = main.findViewById(com.welnezo.list.R.id.result_list_recycler_view)

    fun rows(): List<View> = list()!!.let { list -> (0 until list.childCount).map(list::getChildAt) }

    /**
     * Collects text depth first in child order; a row with a title view followed by a price view
     * gives [title, price].
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The kinds of the list's rows, in order. */
    fun kinds() = list()!!.adapter!!.let { adapter -> (0 until adapter.itemCount).map { KINDS[adapter.getItemViewType(it)] } }

    /** The row at [position], scrolled into view. */
    fun row(position: Int): View {
        // Scrolling binds the holder later, so the wait is needed before its view can be read.
        list()!!.scrollToPosition(position)
        waitUntil { list()!!.findViewHolderForAdapterPosition(position) != null }
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The names of the events the app tracked (consent given and collection of the event log switched on before the start). */
    @Suppress("UNCHECKED_CAST")
    fun trackedEvents() = (component().javaClass.getDeclaredField("debugEventsRecorderProvider").apply { isAccessible = true }
        .get(component()) as javax.inject.Provider<DebugEventsRecorderImpl>).get().recordedEvents.map { it.title }

    /** The app's object graph, to see where the result list leads (the detail page is not built). */
    fun component() = As24Application::class.java.getDeclaredField("component").apply { isAccessible = true }
        .get(ApplicationProvider.getApplicationContext()) as AppComponentImpl
}

/**
 * The index is the adapter's view type: 0 topspot, 1 vehicle, 2 feedback, 3 experts.
 */
val KINDS = listOf("topspot", "vehicle", "feedback", "experts")

/**
 * A fixed screen size keeps the number of laid-out rows, and so the rows() counts, the same on
 * every run.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ResultListTest : ResultListTestBase() {

    @Test
    fun lastSearchOpensItsResultsWithTheTopspotRowWhoseTapOpensTheListing() {
        // Two listings have brand 13, one of them a deliverable topspot; the third has brand 9 and
        // must not appear.
        listing("BMW 320d", topspot = true, deliverable = true)
        listing("BMW 118i")
        listing("Audi A4", brand = "9")
        val opened = mutableListOf<Triple<String, Int, FromScreen>>()
        // Installed before the list opens, so a tap records the id, the result total and the
        // origin instead of navigating.
        component().resultListNavigator = ResultListNavigator { id, total, from -> opened += Triple(id, total, from) }

        openResults(option("cars:brands:brand_id", "13"))
        // single() fails if no topspot row, or more than one, is attached.
        val topspot = rows().filterIsInstance<TopspotListItemView>().single()
        // The posted price of 15000 is expected as the row's second text, formatted as "€ 15.000".
        assertEquals(listOf("BMW 320d", "€ 15.000"), texts(topspot).take(2))
        assertEquals(View.VISIBLE, topspot.findViewById<View>(com.welnezo.list.R.id.result_list_item_delivery_badge).visibility)
        // The two brand 13 listings give the two rows; the brand 9 listing adds none.
        assertEquals(2, rows().size)

        topspot.findViewById<View>(com.welnezo.list.R.id.result_list_item_container).performClick()
        // The tap passes listing id "1", the total of 2 results and the origin home_last_search.
        assertEquals(listOf(Triple("1", 2, FromScreen("home_last_search"))), opened)
    }

    @Test
    fun aListRecreatedAsByARotationKeepsItsTitleAndListings() {
        listing("BMW 118i")
        openResults(option("cars:brands:brand_id", "13"))
        val title = { main.findViewById<TextView>(com.welnezo.list.R.id.toolbar_title).text.toString() }
        val shown = title()
        // recreate returns a new activity, so main must be reassigned or later lookups would
        // search the old one.
        main = AppLauncher.recreate()
        waitUntil { list()?.childCount ?: 0 > 0 }
        assertEquals(shown, title())
        // One posted listing gives exactly one vehicle item, with no topspot, feedback or experts
        // row.
        assertEquals(listOf("vehicle"), kinds())
    }
}
