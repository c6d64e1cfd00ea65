/*
 * Drives the home feed's teaser carousel: each test opens a new feed through AppLauncher, finds
 * the carousel by its widget id and acts on cards by adapter position. A tap on a primary button
 * is followed to the intent it starts, to the fragment placed in fragment_container, or to a
 * result list filled from BackendStub. Idling the main looper lets the scrolls, clicks, fragment
 * transactions and the carousel's timer run before each check.
 */
package com.welnezo.widgets.homefeedteaser

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.AppLauncher
import com.welnezo.sendToBackend
import com.welnezo.stubs.BackendStub
import com.welnezo.utils.SellingPartnershipFragment
import com.welnezo.waitUntil
import com.welnezo.widgetView
import com.welnezo.widgets.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TeaserWidgetTest {

    /**
     * Set by openFeed and read by shown(), so openFeed must have run first in the same test.
     */
    private lateinit var screens: FragmentManager

    /**
     * findFragment gives the fragment that owns the feed view; its parent manager holds the
     * fragment_container that the tests read.
     */
    private fun openFeed(): RecyclerView =
        AppLauncher.homeFeed().also { screens = FragmentManager.findFragment<Fragment>(it).parentFragmentManager }

    private fun shown() = screens.findFragmentById(com.welnezo.R.id.fragment_container)

    /**
     * Null once the feed holds no teaser widget, which the dismissal test expects.
     */
    private fun RecyclerView.carousel(): RecyclerView? = widgetView(R.id.home_widget_teaser) as RecyclerView?

    private fun RecyclerView.card(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun feedShowsTheTeaserCarouselAndSmyleOpensItsWebPage() {
        val carousel = openFeed().carousel()!!
        assertEquals(4, carousel.adapter!!.itemCount)
        assertEquals("Angebote ansehen", carousel.card(0).findViewById<TextView>(R.id.teaser_primary_button).text)

        // scrollToPosition only requests a layout; idling performs it, so the holder for position
        // 1 exists before card(1), whose !! would otherwise throw.
        carousel.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        carousel.card(1).findViewById<View>(R.id.teaser_primary_button).performClick()
        val opened = shadowOf(carousel.context.applicationContext as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.marketplace.example/smyle/", opened.dataString)
    }

    @Test
    fun leasingOffersOpenTheResultListOfTheLeasingOnlyCars() {
        // Stopped in finally, so a failing assertion still frees the port.
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        try {
            // Two listings that differ only in cars:hasLeasing, true and then false; the expected
            // count of 1 shows that the list keeps only the leasing car.
            listOf(true, false).forEach {
                sendToBackend("POST", "listings", """{"title":"Golf","price":9000,"sellerName":"Autohaus","sellerType":"Händler",""" +
                    """"sellerCity":"Wien","sellerRegion":"AT","isPrivate":false,"isVerified":true,"topspot":false,"deliverable":false,""" +
                    """"cars:hasLeasing":$it}""")
            }
            openFeed().carousel()!!.card(0).findViewById<View>(R.id.teaser_primary_button).performClick()
            // Rows in the result list of the shown screen; 0 while that screen or its view is not
            // there.
            val results = { shown()?.view?.findViewById<RecyclerView>(com.welnezo.list.R.id.result_list_recycler_view)?.childCount ?: 0 }
            // The list fills from the backend asynchronously, so the count is awaited before it is
            // compared.
            waitUntil { results() > 0 }
            assertEquals(1, results())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun autoVerkaufenOpensTheSellPage() {
        val carousel = openFeed().carousel()!!
        carousel.scrollToPosition(3)
        ShadowLooper.idleMainLooper()
        carousel.card(3).findViewById<View>(R.id.teaser_primary_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is SellingPartnershipFragment)
    }

    @Test
    fun timerBringsTheNextCardInAfterFourAndEightSeconds() {
        val carousel = openFeed().carousel()!!
        val layout = carousel.layoutManager as LinearLayoutManager
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
        // Four seconds of idling advance the looper clock and run the carousel's timed scroll:
        // card 1 after 4 s, card 2 after 8 s.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(2, layout.findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun dismissalsLastAndTheWidgetGoesWhenNoTeaserIsLeft() {
        val carousel = openFeed().carousel()!!
        carousel.card(0).findViewById<View>(R.id.teaser_dismiss_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, carousel.adapter!!.itemCount)

        // A new home feed still leaves the dismissed leasing teaser out.
        val feed = openFeed()
        val again = feed.carousel()!!
        assertEquals(3, again.adapter!!.itemCount)
        // Card 0 each time, since each dismissal moves the next teaser forward.
        repeat(3) {
            again.card(0).findViewById<View>(R.id.teaser_dismiss_button).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(null, feed.carousel())
    }
}
