/*
 * Tests the home feed's card that offers to save or resume the search mask's last search. Each
 * test stores a last search through SearchMaskPersistence before launching. It then finds the card
 * among the home list's children and clicks its buttons by label. The backend stub starts when the
 * test instance is created and holds the saved searches, which stored reads back over HTTP. One
 * test stops the stub to make saving fail and then starts a new one. The card works on background
 * threads, so await and settle alternate looper idles with real sleeps.
 */
package com.welnezo.lastsearch

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.lastsearch.widget.SaveLastSearchWidgetView
import com.welnezo.savedsearch.SavedSearch
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SaveLastSearchWidgetTest {

    /**
     * Nullable so a test can stop the stub and clear it, letting stopBackend skip it.
     */
    private var backend: BackendStub? = BackendStub.start(BackendStub.DEFAULT_PORT)
    /**
     * The stub's saved-searches endpoint, read by stored and posted to by saveOnBackend.
     */
    private val savedSearches = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/savedsearches")
    private lateinit var main: MainActivity

    @After
    fun stopBackend() {
        backend?.stop()
    }

    /** The search mask's last search: a BMW up to 20,000 €. */
    private fun lastSearch(updatedAt: Long? = null) = SearchMaskPersistence().run {
        saveLastSearch(SelectedSearchParameters(ServiceType.CAR, listOf(
            VehicleSearchParameterOption("BMW", "13", VehicleSearchParameter("cars:brands:brand_id", "Marke")),
            VehicleSearchParameterOption("bis 20.000 €", "20000", VehicleSearchParameter("cars:price_public:to", "Preis bis"))
        )))
        // Timestamp 1 is far more than a day old, which gives the card its resume variant.
        updatedAt?.let { lastSearchUpdatedAt = it }
    }

    /**
     * Collects every TextView's text depth-first in child order, so the list follows layout order
     * and keeps empty texts; buttons count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the list's attached children are searched, so a card that is not laid out counts as
     * absent.
     */
    private fun card(): SaveLastSearchWidgetView? = main.findViewById<RecyclerView>(R.id.home_recycler_view)
        .let { list -> (0 until list.childCount).map(list::getChildAt).filterIsInstance<SaveLastSearchWidgetView>().firstOrNull() }

    /**
     * The two buttons change labels between card variants, so one is picked by its current text
     * rather than by id.
     */
    private fun button(text: String): Button = card()!!.let { card ->
        listOf(com.welnezo.lastsearch.R.id.save_last_search_left_button, com.welnezo.lastsearch.R.id.save_last_search_right_button)
            .map { card.findViewById<Button>(it) }.first { it.text == text }
    }

    /**
     * The card's last two texts are its buttons, so this gives their labels in layout order.
     */
    private fun buttons() = texts(card()!!).takeLast(2)

    private fun screenTexts() = texts(main.window.decorView)

    private fun dialogs() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /** Lets the background work and the main thread run until [done]. */
    private fun await(done: () -> Boolean) {
        // At most 200 rounds of 20 ms looper time and a 10 ms sleep, about two seconds of wall
        // time, before the test fails.
        repeat(200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    /** Lets the card's loads and checks run out. */
    private fun settle() = repeat(100) {
        // Unlike await it always runs all 100 rounds, for checks that something does not appear.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    /**
     * The stub's saved searches parsed from its JSON array.
     */
    private fun stored() = Gson().fromJson(savedSearches.readText(), Array<SavedSearch>::class.java).toList()

    private fun saveOnBackend() = (savedSearches.openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(Gson().toJson(SavedSearch("BMW", QUERY)).toByteArray()) }
        // The stub answers a created search with 201; any other code fails the test here.
        assertEquals(201, responseCode)
    }

    private fun openHome() {
        main = AppLauncher.launch()
        await { card() != null }
    }

    @Test
    fun lastSearchCardSavesTheSearchAndGoes() {
        lastSearch()
        openHome()
        assertEquals(listOf("Deine letzte Suche", "", "", "BMW", "bis 20.000 €", "Ausblenden", "Suche speichern"), texts(card()!!))

        button("Suche speichern").performClick()
        await { card() == null }
        // The saved search is named from the option labels joined with a comma and carries the
        // query built from parameter ids and values.
        assertEquals(listOf(SavedSearch("BMW, bis 20.000 €", QUERY)), stored())
        // With notifications on, saving opens no dialog.
        assertEquals(emptyList<DialogFragment>(), dialogs())
    }

    @Test
    fun savingWithNotificationsOffOffersToTurnThemOn() {
        // Notifications are switched off on the notification manager's shadow before the app
        // launches.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
            .setNotificationsEnabled(false)
        // The resume card's save button saves too.
        lastSearch(updatedAt = 1L)
        openHome()
        assertEquals(emptyList<DialogFragment>(), dialogs())

        button("Suche speichern").performClick()
        await { card() == null }
        assertEquals(1, stored().size)
        // Saving with notifications off leaves exactly one dialog, the offer to turn them on.
        assertEquals(1, dialogs().size)
    }

    @Test
    fun savedSearchIsNotOfferedAndFailedSavesKeepTheCard() {
        lastSearch()
        openHome()
        // The card's own check for a saved twin must be over, or it would take the card away.
        settle()
        saveOnBackend()
        button("Suche speichern").performClick()
        // The same search already on the backend makes the save report it as a duplicate.
        await { "Diese Suche ist bereits gespeichert." in screenTexts() }

        backend!!.stop()
        // Cleared so stopBackend does not stop the stub a second time.
        backend = null
        button("Suche speichern").performClick()
        await { "Die Suche konnte nicht gespeichert werden." in screenTexts() }
        // A failed save keeps the card so the user can try again.
        assertTrue(card() != null)

        // Once saved, the search is no longer offered.
        backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        saveOnBackend()
        // A fresh launch makes the card check the backend again, and the saved twin keeps it away.
        main = AppLauncher.launch()
        settle()
        assertNull(card())
    }

    @Test
    fun searchUntouchedForADayIsOfferedToResumeAndTheCardCanBeDismissed() {
        lastSearch(updatedAt = 1L)
        openHome()
        // The resume variant offers save and search instead of dismiss and save.
        assertEquals(listOf("Suche speichern", "Suchen"), buttons())

        // Resuming opens the search's results and brings it up to date: back home, the card offers saving again.
        button("Suchen").performClick()
        // Going back returns home, where the resumed search now counts as recent.
        main.onBackPressedDispatcher.onBackPressed()
        await { buttons() == listOf("Ausblenden", "Suche speichern") }

        button("Ausblenden").performClick()
        await { card() == null }
    }

    private companion object {
        /**
         * The query expected for the stored last search: each parameter id paired with its option
         * value.
         */
        const val QUERY = "cars:brands:brand_id=13&cars:price_public:to=20000"
    }
}
