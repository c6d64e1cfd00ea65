/*
 * Opens the after-lead page for a mail lead in the launched app and waits for its ad slot to hide.
 * It then edits the credit form through Compose and checks the view intent that each comparison
 * click starts. BackendStub runs for each test.
 */
package com.welnezo.afterleadpage

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.stubs.BackendStub
import com.welnezo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AfterLeadPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var stub: BackendStub

    @Before
    fun start() {
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() {
        AppLauncher.close()
        stub.stop()
    }

    @Test
    fun theEditedCreditOpensTheBrowserWithTermAndAmountAndTheFailedAdHides() {
        val main = AppLauncher.launch()
        main.switchFragment(AfterLeadPageFragment.newInstance(AfterLeadPageType.Mail("L1")), true)
        // The page is looked up on every call, so waitUntil always checks the view currently in
        // the container.
        val page = { main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView() }
        waitUntil { page().findViewById<View>(R.id.alp_ad_slot).visibility == View.GONE }
        assertEquals(View.VISIBLE, page().findViewById<View>(R.id.alp_email_success).visibility)

        // Amount and term start at 10000 and 84 months. The second click picks 36 months from the
        // opened choice, and both edited values reach the URL.
        compose.onNodeWithText("10000").performTextReplacement("15000")
        compose.onNodeWithText("84 months").performClick()
        compose.onNodeWithText("36 months").performClick()
        compose.onNodeWithText("Compare car credits").performClick()
        assertEquals("https://www.marketplace.example/autokreditvergleich/?subId=alp_and&term=36&amount=15000", browsed(main))

        // With the amount field cleared, the URL falls back to 10000 instead of dropping the
        // amount.
        compose.onNodeWithText("15000").performTextReplacement("")
        compose.onNodeWithText("Compare car credits").performClick()
        assertEquals("https://www.marketplace.example/autokreditvergleich/?subId=alp_and&term=36&amount=10000", browsed(main))
    }

    private fun browsed(main: android.app.Activity): String {
        // nextStartedActivity takes the latest started intent off the shadow, so each call sees
        // the intent of the most recent click.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }
}
