/*
 * Tests the home feed's raffle promotion widget. Helpers store an account, scroll the feed to the
 * widget by its view type, tap its buttons and read the web page that entering opens. Tests call
 * the shadow web client's onPageFinished with chosen URLs to act as the page. Only a thank-you URL
 * on the promotion host must end the promotion: it marks the banner shown and returns home after a
 * delay. Without an account, entering leads to the login screen, and the page opens once the
 * account appears.
 */
package com.welnezo.widgets.promotion

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.utils.webview.WebViewFragment
import com.welnezo.home.HomeFragment
import com.welnezo.ui.activities.MainActivity
import com.welnezo.widgetView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PromotionWidgetTest {

    /**
     * Used both as the widget's adapter view type and as its view id.
     */
    private val promotionId = com.welnezo.widgets.R.id.home_widget_electric_vehicle_raffle_promotion

    /** Stores an account as the login does. */
    private fun logIn() {
        // commit writes at once, before the test goes on.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user_account", Context.MODE_PRIVATE)
            .edit().putString("customer_id", "c-1").commit()
    }

    private fun RecyclerView.promotion(): View? {
        (0 until adapter!!.itemCount).firstOrNull { adapter!!.getItemViewType(it) == promotionId }?.let(::scrollToPosition)
        ShadowLooper.idleMainLooper()
        return widgetView(promotionId)
    }

    private fun RecyclerView.tap(buttonId: Int) {
        promotion()!!.findViewById<View>(buttonId).performClick()
        ShadowLooper.idleMainLooper()
    }

    private lateinit var main: MainActivity

    /**
     * Reads the activity through the feed's HomeFragment, so main is set for the screen() lookups.
     */
    private fun openHome(): RecyclerView =
        AppLauncher.homeFeed().also { main = FragmentManager.findFragment<HomeFragment>(it).requireActivity() as MainActivity }

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    /**
     * Null whenever the current screen is not a WebViewFragment.
     */
    private fun webPage(): WebView? =
        (screen() as? WebViewFragment)?.requireView()?.findViewById(com.welnezo.core.R.id.web_view)

    private fun RecyclerView.openPromotionPage(): WebView {
        tap(com.welnezo.widgets.R.id.enter_raffle_button)
        // The page must have loaded the promotion URL.
        return webPage()!!.also { assertEquals("https://promo.example/app-push", shadowOf(it).lastLoadedUrl) }
    }

    @Test
    fun enterOpensThePromotionPageWhoseThankYouPageEndsItAndReturnsHome() {
        logIn()
        val feed = openHome()
        val page = feed.openPromotionPage()

        shadowOf(page).webViewClient.onPageFinished(page, "https://promo.example/app-thank-you?entry=1")
        // At 3 s the web page is still shown and at 4 s home is back, so the return comes after
        // more than 3 s and at most 4 s of looper time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(screen() is WebViewFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(screen() is HomeFragment)
        // A freshly opened feed no longer holds the widget.
        assertNull(AppLauncher.homeFeed().promotion())
    }

    @Test
    fun thePromotionPageRecreatedAsByARotationStillHearsItsThankYouPage() {
        logIn()
        openHome().openPromotionPage()
        // After recreation the new web view must still report to the promotion's page client.
        main = AppLauncher.recreate()
        val page = webPage()!!
        shadowOf(page).webViewClient.onPageFinished(page, "https://promo.example/app-thank-you?entry=1")
        // The thank-you page marks the banner as shown.
        assertTrue(PromotionBannerSharedPrefs().hasBeenShown)
    }

    @Test
    fun onlyTheThankYouPageOfThePromotionHostEndsIt() {
        logIn()
        val feed = openHome()
        val page = feed.openPromotionPage()
        // Another host, the start page, the host root and a string that is not a URL: none of
        // these may end the promotion.
        listOf("https://other.example/app-thank-you", "https://promo.example/app-push", "https://promo.example/", "no url")
            .forEach { shadowOf(page).webViewClient.onPageFinished(page, it) }
        // 4 s is longer than the delay after which a thank-you page returns home.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(screen() is WebViewFragment)
        assertNotNull(AppLauncher.homeFeed().promotion())
    }

    @Test
    fun dismissRemovesTheWidgetForGood() {
        val feed = openHome()
        // The widget must be gone from the current feed and from a newly opened one.
        feed.tap(com.welnezo.widgets.R.id.dismiss_close_button)
        assertNull(feed.promotion())
        assertNull(AppLauncher.homeFeed().promotion())
    }

    @Test
    fun withoutAnAccountEnterWaitsForTheLoginThenOpensThePage() {
        val feed = openHome()
        feed.tap(com.welnezo.widgets.R.id.enter_raffle_button)
        assertTrue(screen() is com.welnezo.ui.fragments.LoginFragment)

        logIn()
        // The widget follows the login state on the main thread and opens the page there.
        repeat(100) {
            if (webPage() == null) Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("https://promo.example/app-push", shadowOf(webPage()!!).lastLoadedUrl)
    }
}
