/*
 * Tests the home feed's two favourite widgets, the price-drop card and the inactive-favourite
 * card, against a local backend stub seeded with favourites over HTTP. The feed tests launch the
 * app, poll until a widget view exists, then read its texts, click its buttons and read the
 * started activities from the application's shadow. The last test builds both widget sources
 * directly and reads the first value of each stream, once with the stub running and once with it
 * stopped. The stub is restarted at the end so stopBackend has one to stop.
 */
package com.welnezo.favourites.widget

import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.AppLauncher
import com.welnezo.core.rx.AndroidSchedulingStrategy
import com.welnezo.favourites.R
import com.welnezo.favourites.repository.FavouritesRepository
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropWidgetSource
import com.welnezo.favourites.widget.inactivefavourite.Empty
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidgetSource
import com.welnezo.favourites.widget.inactivefavourite.Item
import com.welnezo.stubs.BackendStub
import com.welnezo.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouriteWidgetsTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Posts a favourite to port 8089 on the local host and closes the response at once; only the
     * stub's stored state matters.
     */
    private fun favourite(json: String) {
        val request = Request.Builder().url("http://127.0.0.1:8089/api/favourites").post(json.toRequestBody()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    private fun openFeed(): RecyclerView = AppLauncher.homeFeed()

    private fun RecyclerView.view(id: Int): View? = findViewById(id)

    private fun RecyclerView.text(id: Int) = (view(id) as TextView).text.toString()

    private fun RecyclerView.nextStartedActivity(): Intent = shadowOf(context.applicationContext as android.app.Application).nextStartedActivity

    /**
     * A favourite whose price fell from 19,500 to 17,900, with one phone number for the call
     * button and a price-rating category that the first test expects to read as a good price.
     */
    private val dropped = """{"title":"VW Golf 1.5 TSI","price":17900,"previousPrice":19500,"phoneNumbers":["+43 1 234567"],"priceAuthorityCategoryId":2}"""
    /**
     * An inactive favourite; its title and price are expected in the bold part of the inactive
     * card's subtitle.
     */
    private val inactive = """{"title":"Audi A3","price":21000,"isActive":false,"serviceType":"BIKE","recommendedVehicleImages":["x"]}"""

    @Test
    fun feedShowsTheFavouriteWhosePriceDroppedAndItsButtonsOpenDialerAndMail() {
        // An unchanged-price favourite is seeded first, so the feed must pick the dropped one
        // rather than the first stored.
        favourite("""{"title":"Skoda Octavia","price":15000,"previousPrice":15000}""")
        favourite(dropped)
        val feed = openFeed()
        waitUntil { feed.view(R.id.vehicle_title) != null }

        assertEquals("VW Golf 1.5 TSI", feed.text(R.id.vehicle_title))
        // Old price, then new price, in the feed's euro format, with two spaces between them.
        assertEquals("€ 19.500,-  € 17.900,-", feed.text(R.id.price_drop_view))
        assertEquals("Guter Preis", feed.text(R.id.price_authority_price_label))
        feed.view(R.id.call_button)!!.performClick()
        val dial = feed.nextStartedActivity()
        // Pairing action and number lets one assertion check both; the number is the dial URI's
        // scheme-specific part.
        assertEquals(Intent.ACTION_DIAL to "+43 1 234567", dial.action to dial.data!!.schemeSpecificPart)
        feed.view(R.id.email_button)!!.performClick()
        assertEquals(Intent.ACTION_SENDTO, feed.nextStartedActivity().action)
    }

    @Test
    fun onlineSaleListingsShowTheSmyleBannerInsteadOfCallAndEmail() {
        favourite("""{"title":"Seat Leon","price":9000,"previousPrice":9900,"isOcsListing":true}""")
        val feed = openFeed()
        waitUntil { feed.view(R.id.vehicle_title) != null }

        // isShown also requires every ancestor to be visible, so the banner is really on screen
        // while the call and mail buttons are hidden.
        assertTrue(feed.view(R.id.price_drop_widget_smyle_view)!!.isShown)
        assertFalse(feed.view(R.id.call_button)!!.isShown)
        assertFalse(feed.view(R.id.email_button)!!.isShown)
    }

    @Test
    fun feedShowsTheInactiveFavouriteAndDismissRemovesIt() {
        favourite(inactive)
        val feed = openFeed()
        waitUntil { feed.view(R.id.inactive_dismiss_button) != null }

        val subtitle = feed.findViewById<TextView>(R.id.home_widget_subtitle).text as Spanned
        assertEquals("Das Fahrzeug Audi A3, € 21.000,- wurde verkauft oder deaktiviert.", subtitle.toString())
        // single() also proves the subtitle holds exactly one StyleSpan.
        val bold = subtitle.getSpans(0, subtitle.length, StyleSpan::class.java).single()
        assertEquals("Audi A3, € 21.000,-", subtitle.substring(subtitle.getSpanStart(bold), subtitle.getSpanEnd(bold)))

        feed.view(R.id.inactive_dismiss_button)!!.performClick()
        // Dismissing removes the card from the feed, so its button disappears.
        waitUntil { feed.view(R.id.inactive_dismiss_button) == null }
    }

    @Test
    fun onlyAnActiveDroppedOrAnInactiveFavouriteIsOfferedAndNothingWithoutBackend() {
        // The first favourite's price rose from 8,000 to 9,000, so it is no drop; the second
        // dropped but is inactive.
        favourite("""{"title":"Up","price":9000,"previousPrice":8000}""")
        favourite("""{"title":"Polo","price":9000,"previousPrice":9900,"isActive":false}""")
        val app = RuntimeEnvironment.getApplication()
        val priceDrop = FavouritePriceDropWidgetSource(FavouritesRepository(OkHttpClient(), app), AndroidSchedulingStrategy())
        val inactiveFavourite = InactiveFavouriteWidgetSource(FavouritesRepository(OkHttpClient(), app), AndroidSchedulingStrategy())

        // No seeded favourite is both active and cheaper than before, so the price-drop stream's
        // first value is empty.
        assertFalse(priceDrop.stream.blockingFirst().isPresent)
        assertEquals("Polo", (inactiveFavourite.stream.blockingFirst() as Item).item.title)
        // With the stub gone, both streams must still emit empty values; an error would make
        // blockingFirst throw.
        backend.stop()
        assertFalse(priceDrop.stream.blockingFirst().isPresent)
        assertEquals(Empty, inactiveFavourite.stream.blockingFirst())
        // Restarted so stopBackend after the test has a running stub to stop.
        backend = BackendStub.start(BackendStub.DEFAULT_PORT)
    }
}
