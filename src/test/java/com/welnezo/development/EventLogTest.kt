/*
 * Checks the event log screen. Collection is switched on from its settings sheet, and events sent
 * while returning home appear one per tracked event. A search highlights its text and marks it in
 * each entry's details, the filter dialog narrows the list to one title, and clear empties the
 * list. A separate test checks that the highlighter matches regex characters literally and ignores
 * case.
 */
package com.welnezo.development

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.tracking.tagmanager.TealiumTagManagerWrapper
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.development.tracking.EventLoggingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventLogTest {

    @Test
    fun homeEventsAppearOnceCollectedAndCanBeFilteredSearchedAndCleared() {
        UserSettingsRepository().setConsent(true)
        val main = AppLauncher.launch()
        enableDevelopmentMode()
        main.openEventLog().requireView().findViewById<View>(R.id.settings_fab).performClick()
        ShadowLooper.idleMainLooper()
        // The settings sheet is found by the tag javaClass, and it is looked up again after the
        // button is tapped a second time below.
        var sheet = main.supportFragmentManager.findFragmentByTag("javaClass") as EventLoggingFragment.SettingsSheet
        val collect = sheet.requireView().findViewById<Button>(R.id.button_enable_tracking)
        assertEquals("Enable collection", collect.text)
        collect.performClick()
        // dismissNow removes the sheet synchronously, before the home screen is shown.
        sheet.dismissNow()

        // The tag manager's list is cleared and kept, so it holds exactly the events sent from
        // here on.
        val sent = TealiumTagManagerWrapper.instance.trackedEvents.apply { clear() }
        main.showLastTopLevelFragment()
        ShadowLooper.idleMainLooper()
        val log = main.openEventLog()
        val titles = log.eventAdapter.events.map { it.title }
        // one record per event sent (the home's screen views)
        assertEquals(sent.map { it.first }, titles)

        log.requireView().findViewById<SearchView>(R.id.toolbar_search).setQuery("(page", false)
        // The test sleeps in real time and then idles the looper before reading the adapter,
        // letting the typed query take effect.
        Thread.sleep(400)
        ShadowLooper.idleMainLooper()
        assertEquals("(page", log.eventAdapter.highlight)
        log.requireView().findViewById<SearchView>(R.id.toolbar_search).setQuery("page_id", false)
        Thread.sleep(400)
        ShadowLooper.idleMainLooper()
        val list = log.requireView().findViewById<RecyclerView>(R.id.event_list)
        // Measuring and laying out by hand makes the RecyclerView bind its first row, so that
        // row's text can be read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val details = list.getChildAt(0).findViewById<TextView>(R.id.event_details).text as Spanned
        assertTrue(details.getSpans(0, details.length, BackgroundColorSpan::class.java).isNotEmpty())

        log.requireView().findViewById<View>(R.id.settings_fab).performClick()
        ShadowLooper.idleMainLooper()
        sheet = main.supportFragmentManager.findFragmentByTag("javaClass") as EventLoggingFragment.SettingsSheet
        sheet.requireView().findViewById<Button>(R.id.button_filter).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The filter index assumes the dialog lists the titles in the order they first appear in
        // the log.
        dialog.listView.performItemClick(null, titles.distinct().indexOf("screenView"), 0)
        assertEquals(setOf("screenView"), log.eventAdapter.events.map { it.title }.toSet())

        sheet.requireView().findViewById<Button>(R.id.button_clear).performClick()
        assertTrue(log.eventAdapter.events.isEmpty())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun searchTextWithRegexCharactersIsHighlightedAsPlainText() {
        val spans = HighlightingSpanBuilder("(b").highlightAllWords("a (b c")
        val marked = spans.getSpans(0, spans.length, BackgroundColorSpan::class.java).single()
        // The match starts after the a and the space, at index 2, which shows the parenthesis is
        // matched as text.
        assertEquals(2, spans.getSpanStart(marked))
        // The search text [x also matches the upper-case [X, giving one span.
        assertEquals(1, HighlightingSpanBuilder("[x").highlight("1\n[X]").getSpans(0, 6, BackgroundColorSpan::class.java).size)
    }
}
