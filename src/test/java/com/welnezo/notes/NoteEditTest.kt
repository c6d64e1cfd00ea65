/*
 * Tests the listing note editor reached through the login screen. After a signed-in customer logs
 * in, the editor loads the note for listing L1 from the backend. It saves the trimmed text when
 * closed, deletes the note when blank, and copes with a backend that is down. The call helper
 * talks to the backend directly to seed and read notes. openEditorAfterLogin starts the app and
 * publishes the login event that redirects into the editor.
 */
package com.welnezo.notes

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.types.CustomerType
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.ui.fragments.LoginFragment
import com.welnezo.usermanagement.authentication.LoginEvent
import com.welnezo.usermanagement.authentication.UserInfo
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoteEditTest {
    private var backend: BackendStub? = BackendStub.start(BackendStub.DEFAULT_PORT)
    private lateinit var main: MainActivity

    @Before
    fun signedInWithAListing() {
        // Stores the customer id c1 that the note requests below are keyed by.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_account", Context.MODE_PRIVATE)
            .edit().putString("customer_id", "c1").commit()
        // Seeds listing L1 with a make and model, which the editor's subtitle shows as "VW Golf".
        call("PUT", "listings/L1", """{"make":"VW","model":"Golf","makeModelId":"1","mileage":1000,"firstRegistration":"2020","zipCode":"1010"}""")
    }

    @After
    fun stopBackend() {
        backend?.stop()
        backend = null
    }

    /**
     * Sends the request synchronously and returns the body text; when body is null the request
     * carries none, as GET needs.
     */
    private fun call(method: String, path: String, body: String? = null): String =
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:8089/api/$path").method(method, body?.toRequestBody()).build()
        ).execute().use { it.body!!.string() }

    /**
     * Asks the backend's GraphQL endpoint for the note of customer c1 on listing L1.
     */
    private fun note(): String = call("POST", "notes/graphql", """{"operationName":"getNote","variables":{"customerId":"c1","listingId":"L1"}}""")

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun editor() = shown() as ListingNoteEditFragment

    private fun content() = editor().requireView().findViewById<EditText>(R.id.notes_edit_content)

    /** Starts the app, logs in from a note's login screen and waits for the loaded editor. */
    private fun openEditorAfterLogin() {
        main = AppLauncher.launch()
        // The redirect keys carry the listing and the source page, so the login screen can open
        // the editor for L1 after login.
        val noteLogin = bundleOf(
            "EditNoteLoginRedirectHelper#LISTING_ID" to "L1",
            "EditNoteLoginRedirectHelper#SOURCE_PAGE_ID" to "favourites",
        )
        main.switchFragment(LoginFragment.newInstance(LoginFragmentCalledFromType.DETAIL_NOTES, noteLogin), true)
        waitUntil { shown() is LoginFragment }
        (shown() as LoginFragment).authenticationEventPublisher.publish(LoginEvent(UserInfo(CustomerType.PRIVATE)))
        // The progress view turning GONE marks the note load as finished, whether it succeeded or
        // failed.
        waitUntil { shown() is ListingNoteEditFragment && editor().view?.findViewById<View>(R.id.notes_edit_progress)?.visibility == View.GONE }
    }

    private fun close() = main.onBackPressedDispatcher.onBackPressed()

    private fun snackbarText(): String? = (main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))?.text?.toString()

    @Test
    fun afterLoginTheEditorShowsTheHintAndSavesTheTrimmedNoteOnClose() {
        openEditorAfterLogin()
        val view = editor().requireView()
        assertEquals("Note", view.findViewById<TextView>(R.id.notes_edit_title).text.toString())
        assertEquals("VW Golf", view.findViewById<TextView>(R.id.notes_edit_subtitle).text.toString())
        assertEquals("Write a note about this vehicle", content().hint.toString())

        // Leading and trailing spaces and the newline are included so the saved text can be
        // checked as trimmed.
        content().setText("  nice car \n")
        close()
        waitUntil { shown() !is ListingNoteEditFragment }

        assertTrue(note().contains("\"text\":\"nice car\""))
        // Saving the note also puts L1 among the favourites on the backend.
        assertTrue(call("GET", "favourites").contains("\"id\":\"L1\""))
    }

    @Test
    fun theStoredNoteLoadsAndABlankNoteDeletesIt() {
        // Seeds a stored note before the editor opens, so the load path has text to show.
        call("POST", "notes/graphql", """{"operationName":"updateNote","variables":{"customerId":"c1","listingId":"L1","text":"first"}}""")
        openEditorAfterLogin()
        assertEquals("first", content().text.toString())

        content().setText("   ")
        close()
        waitUntil { shown() !is ListingNoteEditFragment }

        // A note of only spaces is deleted rather than saved, so getNote returns null.
        assertEquals("""{"data":{"getNote":null}}""", note())
    }

    @Test
    fun aFailedLoadOffersRetryAndAFailedSaveAsksBeforeClosing() {
        // With the backend down, the editor's load fails and shows a retry snackbar.
        stopBackend()
        openEditorAfterLogin()
        waitUntil { snackbarText() == "The note could not be loaded." }
        backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        call("POST", "notes/graphql", """{"operationName":"updateNote","variables":{"customerId":"c1","listingId":"L1","text":"kept"}}""")
        // Tapping the snackbar action retries the load against the restarted backend, which now
        // holds "kept".
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil { content().text.toString() == "kept" }

        stopBackend()
        content().setText("changed")
        close()
        // The failed save keeps the editor open and shows a snackbar.
        waitUntil { snackbarText() == "The note could not be saved." }
        assertTrue(shown() is ListingNoteEditFragment)
        // A second close after the failed save asks for confirmation in a dialog.
        close()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        // Confirming drops the unsaved change and leaves the editor.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shown() !is ListingNoteEditFragment }
        assertFalse(shown() is ListingNoteEditFragment)
    }
}
