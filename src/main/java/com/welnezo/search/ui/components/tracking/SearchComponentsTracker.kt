/*
 * Sends one tap event per filter interaction in the search mask. Each public method maps to a
 * single fixed link id. Chip taps that carry their own id come in through the chip group listener
 * and go through the same private tap as every other event.
 */
package com.welnezo.search.ui.components.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import javax.inject.Inject

/**
 * Tracks the filters users touch in the search mask, one tap event each.
 */
class SearchComponentsTracker @Inject constructor(private val eventDispatcher: EventDispatcher) :
    ChipGroupControl.CustomTrackableItemListener {
    /**
     * Joins the section id with expand or collapse. For example, FilterOption.LEASING collapsed
     * gives leasing-collapse.
     */
    fun trackToggleChange(option: FilterOption, expanded: Boolean) = tap("${option.id}-${if (expanded) "expand" else "collapse"}")

    /**
     * These ids are sent exactly as written. Renaming a method leaves its id unchanged, but
     * changing a string changes what the tracked reports receive.
     */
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
    fun trackFuelType() = tap("fuel-type")
    fun trackFuelSearchField() = tap("fuel-search-field")
    fun trackBatteryOwnership() = tap("battery-ownership")
    fun trackBatteryRange() = tap("battery-range")
    fun trackGovernmentBonus() = tap("government-bonus")
    fun trackTransmission() = tap("transmission")
    fun trackPower() = tap("power")
    fun trackFinanceRate() = tap("finance-rate")
    fun trackPurchasePrice() = tap("purchase-price")
    fun trackMinPriceTyped() = tap("min-price-typed")
    fun trackMaxPriceTyped() = tap("max-price-typed")
    fun trackPriceEvaluation() = tap("price-evaluation")
    fun trackBuyOnline() = tap("buy-online")
    fun trackLeasing() = tap("leasing")
    fun trackSuperDeal() = tap("super-deal")
    fun trackExteriorColor() = tap("exterior-color")
    fun trackExteriorCoating() = tap("exterior-coating")
    fun trackInteriorColor() = tap("interior-color")
    fun trackUpholstery() = tap("upholstery")
    fun trackEquipmentItem() = tap("equipment-item")
    fun trackEquipmentSearchField() = tap("equipment-search-field")
    fun trackManufacturerCertificates() = tap("manufacturer-certificates")
    fun trackOnlyLeasingOffers() = tap("only-leasing-offers")
    fun trackMinLeasingRate() = tap("min-leasing-rate")
    fun trackMaxLeasingRate() = tap("max-leasing-rate")
    fun trackLeasingMileage() = tap("leasing-mileage")
    fun trackMinDuration() = tap("min-duration")
    fun trackMaxDuration() = tap("max-duration")
    fun trackAvailableNow() = tap("available-now")
    fun trackEnvironmentalBonus() = tap("environmental-bonus")
    fun trackTradeInBonus() = tap("trade-in-bonus")

    /**
     * Basic data and make-model taps use the same category and page as the filters above.
     */
    fun trackVersion() = tap("version")
    fun trackBodyType() = tap("body-type")
    fun trackMileage() = tap("mileage")
    fun trackFirstRegistration() = tap("first-registration")
    fun trackDoors() = tap("doors")
    fun trackSeats() = tap("seats")
    fun trackBrand() = tap("brand")
    fun trackModel() = tap("model")

    /** A chip with its own tracking id, such as a vehicle condition or a seller type. */
    override fun onCustomTrackableItemClicked(linkId: String) = tap(linkId)

    /**
     * Adding a variant and removing a variant each send their own id.
     */
    fun trackAddVariantClick() = tap("add-variant")
    fun trackRemoveVariantClick() = tap("remove-variant")

    /**
     * Every event here uses CommonCategory.All and PageId.SEARCH; only the link id differs between
     * calls.
     */
    private fun tap(linkId: String) = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.SEARCH, linkId))
}
