/*
 * Turns each of the three guidance moments into a custom event named for it, always on the home
 * page id and in the all-pages category. The opening screen's value and the lowercased name of the
 * guidance type go in as a set of labels, so a type named Example opened from a screen valued
 * "list" gives {"list", "example"}. Two equal strings collapse into one label.
 */
package com.welnezo.core.appguidance

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/** Tracks the guidance screen: shown, call to action, closed; with the screen that opened it. */
class GuidanceTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackGuidanceImpression(source: ScreenName, type: GuidanceFragment.GuidanceType) = track("guidance_impression", source, type)

    fun trackGuidanceClick(source: ScreenName, type: GuidanceFragment.GuidanceType) = track("guidance_click", source, type)

    fun trackGuidanceClose(source: ScreenName, type: GuidanceFragment.GuidanceType) = track("guidance_close", source, type)

    private fun track(name: String, source: ScreenName, type: GuidanceFragment.GuidanceType) {
        eventDispatcher.dispatch(TealiumEvent.Custom(name, PageId.HOME, CommonCategory.All, setOf(source.value, type.name.lowercase())))
    }
}
