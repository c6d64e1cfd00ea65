/*
 * Builds the dialog for picking the gross weight bounds when called with a fragment, so an
 * instance can stand wherever a fragment-to-dialog function is expected. It reads the current
 * range from the holder and derives the choice lists. It then hands the lists, the service type,
 * the translated title and the button setup to a DialogBuilder, and DialogBuilder.createDialog
 * turns the built result into the fragment.
 */
package com.welnezo.search.ui.components.technical

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.SingleChoiceDialogView
import com.welnezo.search.ui.components.leasing.ContractDurationValueFilter
import com.welnezo.search.ui.components.leasing.LeasingContractDurationItemConvertible

internal class GrossWeightToDialogFactory(
    private val holder: TechnicalDataViewHolder,
    private val state: TechnicalDataComponent.TechnicalState
) : (Fragment) -> DialogFragment {
    override fun invoke(fragment: Fragment): DialogFragment {
        val view = SingleChoiceDialogView()
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is attached.
        val dialogBuilder = DialogBuilder<ChoiceDialogState>(fragment.requireContext(), view)
        // The lists come from the holder's state at the moment the dialog is built; the
        // constructor's state supplies only the service type.
        val grossWeightModel = holder.techState.grossWeightState
        // The converter and the filter both use the full item list, so the filtered items map back
        // to the same entries.
        val converter = LeasingContractDurationItemConvertible(grossWeightModel.allItems)
        // Offer only the values starting at the index of the selected lower bound
        val fromItems = ContractDurationValueFilter(grossWeightModel.allItems)
            .filterFromSameIndexAsValue(grossWeightModel.selected?.fromValue)
            .map { converter.toChoiceItem(it) }

        // This side always has exactly one item, the current upper bound, so it is never empty,
        // even with no selection.
        val toItems = listOf(converter.toChoiceItem(grossWeightModel.selected?.toValue ?: ""))

        dialogBuilder.setInitialState(
            ChoiceDialogState(
                fromItems,
                toItems,
                false,
                serviceType = state.serviceType
            )
        )
        dialogBuilder.setDialogTitle(
            holder.translations.get(ConstantsTranslationKeys.VEHICLE_GROSS_WEIGHT_LABEL)
        )
        dialogBuilder.additional(ApplySingleChoice)
        dialogBuilder.buttons(ConfigureButtons(holder))
        // build runs after every setter above, so the dialog gets all of them.
        return DialogBuilder.createDialog(dialogBuilder.build(), SearchDialogEvents::class)
    }
}
