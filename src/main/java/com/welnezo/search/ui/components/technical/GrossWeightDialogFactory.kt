/*
 * Builds the single-choice gross weight dialog fragment from `holder.techState.grossWeightState`.
 * It reuses the leasing contract duration convertible and filter for the weight items. It sets no
 * chip mutation and no input-tap tracking.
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

internal class GrossWeightDialogFactory(
    private val holder: TechnicalDataViewHolder,
    private val state: TechnicalDataComponent.TechnicalState
) : (Fragment) -> DialogFragment {

    override fun invoke(fragment: Fragment): DialogFragment {
        val dialogView = SingleChoiceDialogView()

        val dialogBuilder = DialogBuilder(fragment.requireContext(), dialogView)

        holder.techState.grossWeightState.run {
            // Both the convertible and the filter see the receiver's full `allItems`, because the
            // local `allItems` below is declared later.
            val allItemsConvertible = LeasingContractDurationItemConvertible(allItems)
            val filterContract = ContractDurationValueFilter(allItems)

            // The offered items are filtered using the current selection's `toValue`, which is
            // null when nothing is selected. The local `allItems` shadows the receiver's list from
            // here on.
            val allItems = filterContract
                .filterToSameIndexAsValue(selected?.toValue)
                .map { allItemsConvertible.toChoiceItem(it) }

            // Only `fromValue` becomes the selection. Without a selection, the empty-string
            // fallback is still converted, so this list always holds exactly one element.
            val selectedItems = listOf(
                allItemsConvertible
                    .toChoiceItem(selected?.fromValue ?: "")
            )

            dialogBuilder.setInitialState(
                ChoiceDialogState(
                    allItems = allItems,
                    selectedItems = selectedItems,
                    searchFilterMultipleChoice = false,
                    serviceType = state.serviceType,
                )
            )
        }

        // Unlike the fuel type dialog, the title here comes from a fixed translation key.
        dialogBuilder.setDialogTitle(holder.translations.get(ConstantsTranslationKeys.VEHICLE_GROSS_WEIGHT_LABEL))

        // Single choice, with searchFilterMultipleChoice off above, unlike the fuel type dialog.
        dialogBuilder.additional(SingleChoiceAdditionalConfigurator)

        dialogBuilder.buttons(GrossWeightDialogButtonsConfigurator(holder))

        return DialogBuilder.createDialog(dialogBuilder.build(), SearchDialogEvents::class)
    }
}
