package com.welnezo.search.ui.components.basic

import com.welnezo.search.ui.components.dialogs.ChoiceDialogState.ChoiceItem
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.RangeDialogState.SelectedRange

/**
 * What a search-mask dialog hands back to the section that opened it.
 */
sealed class SearchDialogEvents {
    sealed class BasicDataDialogEvents : SearchDialogEvents() {
        sealed class ChipDialogEvent : BasicDataDialogEvents() {
            data class BodyType(val selection: List<ChoiceItem>) : ChipDialogEvent()
            data class VehicleCondition(val selection: List<ChoiceItem>) : ChipDialogEvent()
            data class FirstRegistration(val selection: SelectedRange) : ChipDialogEvent()
            data class MileAge(val selection: SelectedRange) : ChipDialogEvent()
        }
    }
}
