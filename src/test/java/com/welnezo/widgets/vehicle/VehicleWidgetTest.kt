/*
 * Runs the recommendations widget against BackendStub, which starts with each test instance and
 * stops after each test. Recommendations are posted to the stub over HTTP, and the home feed must
 * show them with title, formatted price and a show-more label, while the star adds and removes the
 * listing in the stub's favourites. The second test builds its own FavouriteStateProvider over an
 * OkHttp client that fails while a flag is set, to show that a toggle works after a failed first
 * read.
 */
package com.welnezo.widgets.vehicle

import android.widget.TextView
import com.welnezo.AppLauncher
import com.welnezo.core.favourites.FavouriteListing
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.favourites.FavouritesApi
import com.welnezo.core.rx.AndroidSchedulingStrategy
import com.welnezo.core.ui.views.StarButton
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.stubs.BackendStub
import com.welnezo.widgetView
import com.welnezo.widgets.R
import com.welnezo.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class VehicleWidgetTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly started stub.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    /**
     * Runs the request on the test thread and returns the body text; the !! throws when there is
     * no body.
     */
    private fun call(request: Request.Builder) =
        OkHttpClient().newCall(request.build()).execute().body!!.string()

    @Test
    fun homeShowsTheRecommendationsWithAShowMoreTileAndTheStarTogglesTheFavourite() {
        val url = "http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/"
        // Titles run from Golf 0 to Golf 10, and each price is the index appended to 1000: 10000
        // for the first, 100010 for the last.
        repeat(11) {
            val json = """{"title":"Golf $it","price":1000$it}"""
            call(Request.Builder().url(url + "recommendations").post(json.toRequestBody()))
        }
        val feed = AppLauncher.homeFeed()
        // The widget appears only after its data arrives, so the view is awaited first, then its
        // rows.
        waitUntil { feed.widgetView(R.id.home_widget_recommendations) != null }
        val widget = feed.widgetView(R.id.home_widget_recommendations) as VehicleWidgetView
        waitUntil { widget.list.childCount > 0 }

        assertEquals("Empfehlungen für dich", widget.findViewById<TextView>(R.id.vehicle_widget_title).text)
        assertEquals(11, widget.list.adapter!!.itemCount)
        val card = widget.list.getChildAt(0)
        assertEquals("Golf 0", card.findViewById<TextView>(R.id.vehicle_widget_item_title).text)
        assertEquals("€ 10.000,-", card.findViewById<TextView>(R.id.vehicle_widget_item_price).text)
        // Scrolling to the last position brings in the end of the list, where the label is
        // awaited.
        widget.list.scrollToPosition(10)
        waitUntil { widget.findViewById<TextView>(R.id.vehicle_widget_show_more_label) != null }
        assertEquals("Mehr anzeigen", widget.findViewById<TextView>(R.id.vehicle_widget_show_more_label).text)

        widget.list.scrollToPosition(0)
        waitUntil { widget.list.findViewHolderForAdapterPosition(0) != null }
        val star = widget.list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<StarButton>(R.id.vehicle_widget_item_star)
        star.performClick()
        // The favourite is written through the backend asynchronously, so the selected state is
        // awaited.
        waitUntil { star.isSelected }
        // The expected JSON holds id 1 and the first car's title and price, and it is compared as
        // exact text.
        val favourite = """{"id":"1","title":"Golf 0","price":10000,"imageLocation":""}"""
        assertEquals("[$favourite]", call(Request.Builder().url(url + "favourites")))
        star.performClick()
        waitUntil { !star.isSelected }
        assertEquals("[]", call(Request.Builder().url(url + "favourites")))
    }

    @Test
    fun theStarTogglesOnceTheFavouritesCanBeReadAfterAFailedFirstRead() {
        // The interceptor reads this flag on every request: while it is true, each call throws
        // IOException before reaching the stub.
        var offline = true
        val client = OkHttpClient.Builder()
            .addInterceptor { if (offline) throw IOException("offline") else it.proceed(it.request()) }.build()
        val reported = mutableListOf<Throwable>()
        val favourites = FavouriteStateProvider(
            Retrofit.Builder().baseUrl("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(FavouritesApi::class.java),
            AndroidSchedulingStrategy(),
            object : ThrowableReporter() {
                override fun report(throwable: Throwable) {
                    reported += throwable
                }
            }
        )
        val states = mutableListOf<Boolean>()
        favourites.addListener("g1") { states += it }
        // The first favourites read fails while offline; the test waits until that failure is
        // reported.
        waitUntil { reported.isNotEmpty() }

        offline = false
        favourites.toggle("g1", FavouriteListing("Golf", 9000, ""))
        // The listener must receive exactly one state, true, once the toggle succeeds.
        waitUntil { states == listOf(true) }
    }
}
