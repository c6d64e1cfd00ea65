package com.welnezo.widgets.homefeedteaser

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.AppLauncher
import com.welnezo.widgetView
import com.welnezo.widgets.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TeaserWidgetTest {

    private fun openFeed(): RecyclerView = AppLauncher.homeFeed()

    private fun RecyclerView.carousel(): RecyclerView? = widgetView(R.id.home_widget_teaser) as RecyclerView?

    private fun RecyclerView.card(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun feedShowsTheTeaserCarouselAndSmyleOpensItsWebPage() {
        val carousel = openFeed().carousel()!!
        assertEquals(4, carousel.adapter!!.itemCount)
        assertEquals("Angebote ansehen", carousel.card(0).findViewById<TextView>(R.id.teaser_primary_button).text)

        carousel.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        carousel.card(1).findViewById<View>(R.id.teaser_primary_button).performClick()
        val opened = shadowOf(carousel.context.applicationContext as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.marketplace.example/smyle/", opened.dataString)
    }

    @Test
    fun timerBringsTheNextCardInAfterFourAndEightSeconds() {
        val carousel = openFeed().carousel()!!
        val layout = carousel.layoutManager as LinearLayoutManager
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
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
        repeat(3) {
            again.card(0).findViewById<View>(R.id.teaser_dismiss_button).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(null, feed.carousel())
    }
}
