/*
 * Defines the closed set of results a search-mask dialog can return, grouped by the section that
 * opened it, so each section can match its own branch with an exhaustive when. Most events carry
 * the list of choice items the user left checked. Range dialogs carry one selected range instead,
 * and price evaluation carries its own item type. The vehicle inputs also carry the position of
 * the brand / model row they belong to, so the receiver can change that row alone.
 */
package com.welnezo.search.ui.components.basic

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState.ChoiceItem
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.RangeDialogState.SelectedRange

/**
 * What a search-mask dialog hands back to the section that opened it.
 */
sealed class SearchDialogEvents {
    /**
     * These events go to every basic data chip component through handleDialogEvent, and each
     * component picks out the ones it handles.
     */
    sealed class BasicDataDialogEvents : SearchDialogEvents() {
        sealed class ChipDialogEvent : BasicDataDialogEvents() {
            data class BodyType(val selection: List<ChoiceItem>) : ChipDialogEvent()
            data class VehicleCondition(val selection: List<ChoiceItem>) : ChipDialogEvent()
            data class FirstRegistration(val selection: SelectedRange) : ChipDialogEvent()
            data class MileAge(val selection: SelectedRange) : ChipDialogEvent()
        }

        /**
         * position is the index of the brand / model row the dialog was opened for, and both row
         * inputs expose it through the same property.
         */
        sealed class VehicleInput(open val position: Int) : BasicDataDialogEvents() {
            /**
             * selection is nullable, so the receiver has to handle a row with no element.
             */
            data class VehicleBrandInput(override val position: Int, val selection: BrandModelVersionSelection.Element?) : VehicleInput(position)
            /**
             * The models and model lines picked for the row are held as a set, so each option
             * appears at most once.
             */
            data class VehicleModelInput(override val position: Int, val selectedOptions: Set<VehicleSearchParameterOption>) : VehicleInput(position)
        }
    }

    sealed class OfferDetailsEvents : SearchDialogEvents() {
        data class MaxDaysOnline(val selection: List<ChoiceItem>) : OfferDetailsEvents()
    }

    sealed class ColorUpholsteryEvents : SearchDialogEvents() {
        data class ExteriorColor(val selection: List<ChoiceItem>) : ColorUpholsteryEvents()
        data class InteriorColor(val selection: List<ChoiceItem>) : ColorUpholsteryEvents()
        data class Upholstery(val selection: List<ChoiceItem>) : ColorUpholsteryEvents()
    }

    sealed class EnvironmentDialogEvents : SearchDialogEvents() {
        data class EnvironmentClass(val selection: List<ChoiceItem>) : EnvironmentDialogEvents()
    }

    sealed class EquipmentDialogEvents : SearchDialogEvents() {
        data class Equipment(val selection: List<ChoiceItem>) : EquipmentDialogEvents()
    }

    sealed class LeasingDialogEvents : SearchDialogEvents() {
        data class LeasingMinDuration(val selection: List<ChoiceItem>) : LeasingDialogEvents()
        data class LeasingMaxDuration(val selection: List<ChoiceItem>) : LeasingDialogEvents()
    }

    sealed class SellerCertsEvents : SearchDialogEvents() {
        data class ManufacturerCert(val selection: List<ChoiceItem>) : SellerCertsEvents()
    }

    sealed class TechnicalDataDialogEvents : SearchDialogEvents() {
        data class FuelType(val selection: List<ChoiceItem>) : TechnicalDataDialogEvents()
    }

    sealed class TotalWeightDialogEvents : SearchDialogEvents() {
        data class MinTotalWeight(val selection: List<ChoiceItem>) : TotalWeightDialogEvents()
        data class MaxTotalWeight(val selection: List<ChoiceItem>) : TotalWeightDialogEvents()
    }

    sealed class PricePaymentDialogEvents : SearchDialogEvents() {
        data class PriceEvaluation(val selection: List<com.welnezo.search.ui.priceauthority.PriceAuthorityItem>) : PricePaymentDialogEvents()
        /**
         * Finance carries a range, like first registration and mileage, rather than a list of
         * items.
         */
        data class Finance(val selection: SelectedRange) : PricePaymentDialogEvents()
    }
}
