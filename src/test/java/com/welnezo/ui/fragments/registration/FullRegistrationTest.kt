/*
 * Tests the profile screen reached from Settings. Before each test a backend stub starts, an
 * account is stored in the "user_account" preferences and user 7 is seeded on the backend.
 * openProfile launches the app, walks the drawer to Settings, taps the signed-in entry and waits
 * until the stored first name is loaded. The tests then check saving, validation, zip suggestions,
 * retry after a failed load, logout and account deletion. They read the backend's records through
 * sendToBackend to see what was saved.
 */
package com.welnezo.ui.fragments.registration

import com.welnezo.sendToBackend
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.ui.fragments.settings.SettingsFragment
import com.welnezo.usermanagement.authentication.OktaLogoutEvent
import com.welnezo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullRegistrationTest {
    private lateinit var stub: BackendStub
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun start() {
        // One stub per test; afterAFailedLoadRetryLoadsTheProfile stops it and calls start again
        // to bring it back.
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
        // commit writes at once, so the app sees the signed-in account as soon as it starts.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
            .putString("customer_id", "7").putString("username", "jo@mail.example").commit()
        // Seeds the record the profile loads; openProfile waits for its first name to appear.
        sendToBackend("PUT", "users/7", """{"firstName":"Jo","lastName":"Doe","legacyCountry":"DE","zip":"10115","city":"Berlin",
            "undefinedPhone":"+49 30 123456","email":"jo@mail.example","customerType":"PRIVATE"}""")
    }

    @After
    fun stop() = stub.stop()


    /**
     * The fragment currently in the main container, or null.
     */
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * The type argument is not checked here; a wrong one throws ClassCastException only where the
     * view is used.
     */
    private fun <T : View> view(id: Int): T = shown()!!.requireView().findViewById(id)

    private fun field(id: Int) = view<FloatLabelLayout>(id).editText

    /**
     * Starts the app, opens Settings from the drawer (after the entries [before]) and taps the
     * signed-in user: the profile, loaded.
     */
    private fun openProfile(vararg before: String) {
        main = AppLauncher.launch()
        // Each title is looked up by its text; a missing title makes first throw
        // NoSuchElementException.
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        (before.toList() + "Settings").forEach { title ->
            menu.performIdentifierAction((0 until menu.size()).first { menu.getItem(it).title == title }, 0)
            // Idling after each entry lets its fragment transaction finish before the next entry
            // or the Settings lookup.
            ShadowLooper.idleMainLooper()
        }
        settings = shown() as SettingsFragment
        settings.requireView().findViewById<View>(R.id.settings_logged_in).performClick()
        // Waits for both the screen and the loaded first name, since the profile loads after it is
        // shown.
        waitUntil { shown() is FullRegistrationFragment && field(R.id.fragment_fullregistration_name_first_name_floatlabel).text.toString() == "Jo" }
    }

    /** Types [text] into [field] and leaves it, as a user does. */
    private fun type(field: EditText, text: String) {
        // Focusing before typing and clearing focus afterwards runs the field's focus-change
        // handling, as a user leaving the field would.
        field.requestFocus()
        field.setText(text)
        field.clearFocus()
    }

    /** Taps the delete button, then the sheet's confirmation. */
    private fun confirmDeletion() {
        view<View>(R.id.fragment_fullregistration_button_delete_account).performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is the only DialogFragment in the profile's child fragment manager; its root's
        // first child is a Compose view root.
        val sheet = shown()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView() as ViewGroup
        // Searches the merged semantics tree for the node whose text is the confirmation label.
        val confirm = { (sheet.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Delete account for good" } == true } }
        // Idles up to 100 steps of 16 ms, about 1.6 s of looper time, until the confirmation
        // button is composed.
        repeat(100) { if (confirm() == null) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        // Invokes the node's click action directly instead of sending a touch.
        confirm()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun editedFieldsAreSavedAtTheUserServiceAndTheAppGoesBackToSettings() {
        openProfile()
        type(field(R.id.fragment_fullregistration_name_last_name_floatlabel), "Smith")
        view<View>(R.id.fragment_fullregistration_button_save).performClick()

        waitUntil { shown() is SettingsFragment }
        val saved = sendToBackend("GET", "users/7")
        // The record must hold the new last name and the unchanged first name; on failure it is
        // printed as the message.
        assertTrue(saved, saved.contains("\"lastName\":\"Smith\"") && saved.contains("\"firstName\":\"Jo\""))
    }

    @Test
    fun aProfileRecreatedAsByARotationSavesOnceAndGoesBackToSettingsOnce() {
        openProfile()
        // After recreation the profile must load again before the test can type.
        main = AppLauncher.recreate()
        waitUntil { shown() is FullRegistrationFragment && field(R.id.fragment_fullregistration_name_first_name_floatlabel).text.toString() == "Jo" }
        // Counted after recreation, so the assertion measures only the save.
        val entries = main.supportFragmentManager.backStackEntryCount
        type(field(R.id.fragment_fullregistration_name_last_name_floatlabel), "Smith")
        view<View>(R.id.fragment_fullregistration_button_save).performClick()
        waitUntil { shown() is SettingsFragment }
        // The sleep and idle give a second save or navigation time to happen; exactly one more
        // back-stack entry is allowed.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(entries + 1, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun theChatNicknameAndOptInAreSavedToTheChatUserAndShownWhenTheProfileOpensNext() {
        openProfile("Messages")
        view<View>(R.id.fragment_fullregistration_allow_chat).performClick()
        type(field(R.id.fragment_fullregistration_chat_floatlabel), "jo_doe")
        view<View>(R.id.fragment_fullregistration_button_save).performClick()
        waitUntil { shown() is SettingsFragment }

        // A second launch reads the nickname and opt-in back from the stored chat user.
        openProfile()
        waitUntil { field(R.id.fragment_fullregistration_chat_floatlabel).text.toString() == "jo_doe" }
        assertTrue(view<CompoundButton>(R.id.fragment_fullregistration_allow_chat).isChecked)
    }

    @Test
    fun anInvalidPhoneAndEmptyMandatoryFieldsShowTheirErrorsAndNothingIsSaved() {
        openProfile()
        // Letters make the phone number invalid; the emptied first name is a mandatory field.
        type(field(R.id.fragment_fullregistration_telephone_number_landline_number_floatlabel), "12ab")
        type(field(R.id.fragment_fullregistration_name_first_name_floatlabel), "")
        view<View>(R.id.fragment_fullregistration_button_save).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("Please enter a valid telephone number.",
            field(R.id.fragment_fullregistration_telephone_number_landline_number_floatlabel).error?.toString())
        assertEquals("Please fill in this field.", field(R.id.fragment_fullregistration_name_first_name_floatlabel).error?.toString())
        assertTrue(shown() is FullRegistrationFragment)
        // The backend record still holds the original first name, so nothing was saved.
        assertTrue(sendToBackend("GET", "users/7").contains("\"firstName\":\"Jo\""))
    }

    @Test
    fun pickingAZipSuggestionFillsZipAndCityFromThePlaceList() {
        openProfile()
        val zip = view<View>(R.id.zip_item).findViewById<AppCompatAutoCompleteTextView>(R.id.zip_input)
        zip.requestFocus()
        zip.setText("803")
        // Suggestions arrive asynchronously; the first must be "80331 München".
        waitUntil { zip.adapter.count > 0 && zip.adapter.getItem(0).toString() == "80331 München" }
        // Calls the listener for position 0 directly; parent and view are passed as null.
        zip.onItemClickListener.onItemClick(null, null, 0, 0)

        // The city row reuses the zip_input id inside its own item, so it is looked up from
        // city_item.
        val city = view<View>(R.id.city_item).findViewById<AppCompatAutoCompleteTextView>(R.id.zip_input)
        waitUntil { city.text.toString() == "München" }
        assertEquals("80331", zip.text.toString())
    }

    @Test
    fun afterAFailedLoadRetryLoadsTheProfile() {
        // The stub is stopped before the launch, so the profile load fails and shows the error
        // container.
        stub.stop()
        main = AppLauncher.launch()
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        menu.performIdentifierAction((0 until menu.size()).first { menu.getItem(it).title == "Settings" }, 0)
        ShadowLooper.idleMainLooper()
        (shown() as SettingsFragment).requireView().findViewById<View>(R.id.settings_logged_in).performClick()
        val error = { view<View>(R.id.fragment_fullregistration_error_message_container) }
        waitUntil { shown() is FullRegistrationFragment && error().visibility == View.VISIBLE }

        // start() restarts the stub and seeds the account and user again, so the retry can
        // succeed.
        start()
        error().performClick()
        waitUntil { field(R.id.fragment_fullregistration_name_first_name_floatlabel).text.toString() == "Jo" }
        assertTrue(error().visibility == View.GONE)
    }

    @Test
    fun logoutSignsOutAndReturnsToSettings() {
        openProfile()
        view<TextView>(R.id.fragment_fullregistration_button_logout).performClick()
        waitUntil { shown() is SettingsFragment }
        // Logout must remove customer_id from the account preferences.
        assertFalse(ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("user_account", Context.MODE_PRIVATE).contains("customer_id"))
    }

    @Test
    fun confirmingTheSheetDeletesTheAccountAndTheEndedOktaSessionLogsOut() {
        openProfile()
        confirmDeletion()

        waitUntil { ShadowToast.getTextOfLatestToast() == "Your account has been deleted." }
        // After deletion the backend's user list is empty.
        assertEquals("[]", sendToBackend("GET", "users"))
        // Deletion must open the logout URL. Publishing the logout event then acts as the ended
        // session, after which the app returns to Settings and drops the account.
        waitUntil { shadowOf(main.application).peekNextStartedActivity()?.data.toString() == "https://login.example/logout" }
        settings.authenticationEventProvider.publish(OktaLogoutEvent)
        waitUntil { shown() is SettingsFragment }
        assertFalse(settings.userAccountManager.existsAccount())
    }

    @Test
    fun aFailedDeletionShowsTheErrorAndKeepsTheAccount() {
        openProfile()
        // User 7 is removed on the backend first, so the deletion request fails.
        sendToBackend("DELETE", "users/7")
        confirmDeletion()

        waitUntil { ShadowToast.getTextOfLatestToast() == "The account could not be deleted. Please try again." }
        assertTrue(settings.userAccountManager.existsAccount())
    }
}
