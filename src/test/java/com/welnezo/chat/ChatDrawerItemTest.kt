/*
 * Drives the drawer's Messages item in a launched main activity and checks where it leads. A
 * stored customer id decides the path. With one, the first tap shows the chat-unavailable dialog,
 * and a second tap on the same activity puts a PlaceholderFragment in the container. Without one,
 * the login screen comes first and no alert dialog appears.
 */
package com.welnezo.chat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.sendbird.uikit.fragments.PlaceholderFragment
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.ui.activities.MainActivity
import com.welnezo.ui.fragments.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatDrawerItemTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Picks Messages in the drawer of [main], by default the app just started. */
    private fun pickChat(main: MainActivity = AppLauncher.launch()): MainActivity {
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        // The item is found by matching its title against the literal text Messages, so if no
        // entry carries that title, first() throws.
        menu.performIdentifierAction((0 until menu.size()).first { menu.getItem(it).title == "Messages" }, 0)
        // Runs the work posted to the main thread, such as fragment transactions and showing the
        // dialog, before the caller asserts.
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun signedInUserIsToldTheChatIsUnavailableWhileItStartsAndTheNextTapOpensTheHistory() {
        context.getSharedPreferences("user_account", Context.MODE_PRIVATE).edit().putString("customer_id", "7").commit()
        val main = pickChat()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.messaging_chat_unavailable),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())

        pickChat(main)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is PlaceholderFragment)
    }

    /** Login comes first: the chat is neither started nor reported unavailable. */
    @Test
    fun userWithoutAccountIsSentToTheLoginFirst() {
        val main = pickChat()
        assertTrue(ShadowDialog.getShownDialogs().none { it is androidx.appcompat.app.AlertDialog })
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment)
    }
}
