/*
 * Builds the fuel type dialog fragment. One `StringChoiceItemConvertible` is built from the fuel
 * type labels and shared by the converter and both item lists, so labels map to choice items
 * consistently. Item data comes from `holder.techState`, while the constructor's state supplies
 * the chip mutation and `serviceType`.
 */
package com.welnezo.search.ui.components.technical

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.MultipleChoiceDialogView

internal class FuelTypeDialogFactory(
    private val holder: TechnicalDataViewHolder,
    private val state: TechnicalDataComponent.TechnicalState,
    private val config: ChipGroupControl.Config
) : (Fragment) -> DialogFragment {

    override fun invoke(fragment: Fragment): DialogFragment {
        val dialogView = MultipleChoiceDialogView().apply {
            viewMutation = holder.createChipMutation(state)
        }

        val dialogBuilder = DialogBuilder(fragment.requireContext(), dialogView)
        config.run {
            holder.techState.fuelTypeState.run {

                // The labels are taken in the original `allItems` order, before any sorting.
                val stringItems = allItems.map { it.label }
                val choiceItemsConvertible = StringChoiceItemConvertible(stringItems)
                dialogBuilder.setConverter(FuelTypeSearchConverter(holder, choiceItemsConvertible))

                // The offered list is sorted by label string order, so Petrol, Diesel, Electric
                // appear as Diesel, Electric, Petrol.
                val allItemsResult = allItems.sortedBy { it.label }.map {
                    choiceItemsConvertible.toChoiceItem(it.label)
                }

                // Selected entries are converted directly as labels and keep their stored order,
                // unsorted.
                val selectedItemsResult = selectedItems.map {
                    choiceItemsConvertible.toChoiceItem(it)
                }

                // Unlike the gross weight dialog, this state sets searchFilterMultipleChoice and a
                // tracking action.
                dialogBuilder.setInitialState(
                    ChoiceDialogState(
                        allItems = allItemsResult,
                        selectedItems = selectedItemsResult,
                        searchFilterMultipleChoice = true,
                        serviceType = state.serviceType,
                        onInputTextTapped = FuelSearchTrackingAction(holder.searchComponentsTracker)
                    )
                )
            }

            // At this point `title` is resolved inside the `config.run` scope, and string
            // interpolation turns it into text.
            dialogBuilder.setDialogTitle("$title")

            with(FuelTypeDialogButtonsConfigurator(holder)) {
                dialogBuilder.buttons(this)
            }
        }
        // The built dialog is wrapped as a `DialogFragment`, with `SearchDialogEvents` as its
        // event type.
        return DialogBuilder.createDialog(dialogBuilder.build(), SearchDialogEvents::class)
    }
}
