package com.welnezo.search.ui.components.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the filters users touch in the search mask, one tap event each.
 */
class SearchComponentsTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackToggleChange(option: FilterOption, expanded: Boolean) = tap("${option.id}-${if (expanded) "expand" else "collapse"}")

    fun trackIncludeSmyle() = tap("include-smyle")
    fun trackExcludeSmyle() = tap("exclude-smyle")
    fun trackOnlySmyle() = tap("only-smyle")
    fun trackDaysOnline() = tap("days-online")
    fun trackOnlyAdsWithPics() = tap("only-ads-with-pics")
    fun trackNonSmoking() = tap("non-smoking")
    fun trackFullHistory() = tap("full-history")
    fun trackPreviousOwners() = tap("previous-owners")
    fun trackCarsWithAccidents() = tap("cars-with-accidents")
    fun trackEmissionClass() = tap("emission-class")
    fun trackEmissionLabel() = tap("emission-label")
    fun trackParticuleFilter() = tap("particulate-filter")
    fun trackCatalyseConverter() = tap("catalytic-converter")
    fun trackGuarantee() = tap("guarantee")
    fun trackHuAu() = tap("hu-au")
    fun trackDekra() = tap("dekra")
    fun trackAddVariantClick() = tap("add-variant")
    fun trackRemoveVariantClick() = tap("remove-variant")

    private fun tap(linkId: String) = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.SEARCH, linkId))
}
