/*
 * Robolectric tests for the zip-code entry dialog and its repository, run under the de-rAT locale
 * qualifier against a local backend stub that each test starts before and stops after. The dialog
 * tests launch the app, show the dialog through the activity's fragment manager, then idle the
 * main looper before touching its Compose content. The last test calls the repository directly and
 * reads back what the stub stored.
 */
package com.welnezo.zipcodecollection

import android.widget.AutoCompleteTextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.application.AppComponentImpl
import com.welnezo.stubs.BackendStub
import com.welnezo.waitUntil
import com.welnezo.ziplocation.views.LocationSuggestion
import com.welnezo.zipcodecollection.data.api.requests.ZipCodeRequest
import com.welnezo.zipcodecollection.dialog.ZipInputDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

@Config(qualifiers = "de-rAT")
@RunWith(RobolectricTestRunner::class)
class ZipInputDialogTest {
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
    fun aPickedSuggestionIsSubmittedAndClosesTheDialogWhileNoZipShowsTheError() {
        // A picked suggestion must reach the callback and close the dialog, and submitting with no
        // zip must show the error.
        val main = AppLauncher.launch()
        var submitted: List<String>? = null
        ZipInputDialog.newInstance { zip, city, lat, lon -> submitted = listOf(zip, city, lat, lon) }
            .show(main.supportFragmentManager, "zip")
        ShadowLooper.idleMainLooper()
        // Takes the last clickable node as the submit button, so this relies on submit being the
        // final clickable node in the tree.
        val submit = compose.onAllNodes(hasClickAction()).onLast()
        // With no zip chosen, this click must leave the dialog open, so submitted stays null.
        submit.performClick()
        compose.onNodeWithText("Please choose a valid zip code").assertExists()

        val zip = ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.zip_input)
        zip.setText("80")
        // Polls because the suggestion list does not fill at once; "80" must yield exactly one
        // real suggestion.
        waitUntil { zip.adapter.count == 1 && zip.adapter.getItem(0) is LocationSuggestion.Suggestion }
        // Picks position 0 through the listener directly, with null parent and view.
        zip.onItemClickListener.onItemClick(null, null, 0, 0)
        waitUntil { zip.text.toString() == "8010 Graz" }
        submit.performClick()
        ShadowLooper.idleMainLooper()
        // Coordinates arrive as strings in the order zip, city, latitude, longitude; the missing
        // fragment proves the dialog dismissed itself.
        assertEquals(listOf("8010", "Graz", "47.0707", "15.4395"), submitted)
        assertNull(main.supportFragmentManager.findFragmentByTag("zip"))
    }

    @Test
    fun theSubmitButtonIsLabelled() {
        val main = AppLauncher.launch()
        ZipInputDialog.newInstance { _, _, _, _ -> }.show(main.supportFragmentManager, "zip")
        ShadowLooper.idleMainLooper()
        compose.onNode(hasClickAction() and hasText("OK")).assertExists()
    }

    @Test
    fun aDialogRecreatedAsByARotationHasLostItsCallbacksAndCloses() {
        val main = AppLauncher.launch()
        ZipInputDialog.newInstance { _, _, _, _ -> }.show(main.supportFragmentManager, "zip")
        ShadowLooper.idleMainLooper()
        // The lambda callback cannot survive recreation, so the restored dialog must dismiss
        // itself and leave no "zip" fragment.
        assertNull(AppLauncher.recreate().supportFragmentManager.findFragmentByTag("zip"))
    }

    @Test
    fun theRepositoryKeepsTheFirstZipAndSubmitsEach() = runBlocking {
        val repository = AppComponentImpl(ApplicationProvider.getApplicationContext()).zipCodeCollectionRepository()
        repository.submitZipCode(ZipCodeRequest("1010", "device-1"))
        repository.submitZipCode(ZipCodeRequest("8010", "device-1"))
        // The second submission does not replace the cached zip, yet the stub's list holds both.
        assertEquals("1010", repository.cachedSubmittedZipCode())
        val stored = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/zipcodes").readText()
        assertTrue(stored.contains("\"zipCode\":\"1010\"") && stored.contains("\"zipCode\":\"8010\""))
    }
}
