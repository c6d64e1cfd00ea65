package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.serialization.MileageLabelFormatter
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupStates
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.RangeDialogState
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.rangedInputDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import javax.inject.Inject

/**
 * Drives the mileage chip group: chip checks and confirmed dialog ranges become copies of the
 * parent BasicDataState with a new mileAge selection, which are handed back through publishChange.
 * Meanwhile, update pushes each parent state into basicStateFlow so the chips redraw. bind must
 * run before toggleVisibility or setOnCLickListener, since mileAgeChips is assigned there.
 */
class MileageBasicChipComponent @Inject constructor(
    private val generalFilterTranslations: GeneralFilterTranslations
) :
    BasicChipComponent {

    private lateinit var mileAgeChips: RangeChipGroupControl
    private lateinit var publishChange: (BasicDataComponent.BasicDataState) -> Unit
    private lateinit var showDialog: (dialogBuilder: (entryPoint: Fragment) -> DialogFragment) -> Unit
    private lateinit var dialogChanges: (BasicDataComponent.BasicDataState) -> Search
    /**
     * Set only by update; converter reads it, so update must have run before the dialog converts a
     * range, or the lateinit access throws.
     */
    private lateinit var mileageBasicState: BasicDataComponent.BasicDataState
    /**
     * Starts as null so chip checks before the first update are ignored; bind collects it to
     * redraw the chips.
     */
    private val basicStateFlow = MutableStateFlow<BasicDataComponent.BasicDataState?>(null)

    // Builds the search for the range currently entered in the dialog
    private fun converter(rangeDialogValue: RangeDialogState): Search {
        // Only the mileAge selection is replaced; every other chip group state is kept from the
        // last update.
        val result: BasicDataComponent.BasicDataState = mileageBasicState.updateChipGroupStates {
            it.copy(
                mileAge = mileageBasicState.chipGroupStates.mileAge.copy(
                    selected = RangeChip(
                        rangeDialogValue.selected.from,
                        rangeDialogValue.selected.to
                    )
                )
            )
        }
        // The candidate state is turned into a Search through dialogChanges and is not published
        // here.
        return dialogChanges(result)
    }

    private fun BasicDataComponent.BasicDataState.updateChipGroupStates(block: (ChipGroupStates) -> ChipGroupStates) =
        copy(chipGroupStates = block(chipGroupStates))

    private fun mileAgeListener() =
        object : RangeChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<RangeChip>) {
                // Still null until update has run, so any check before then is dropped.
                basicStateFlow.value?.let {
                    // Only the first selected chip is kept; an empty list clears the mileage
                    // selection to null.
                    it.publishChipState { chipGroupStates ->
                        chipGroupStates.copy(
                            mileAge = it.chipGroupStates.mileAge.copy(selected = selectedItems.firstOrNull())
                        )
                    }
                }
            }

            // Opens the range dialog seeded with the chip group's current state. converter gives
            // the dialog a Search for each entered range, and onPositive yields a MileAge event
            // that handleDialogEvent applies later.
            override fun onMoreChipChecked(state: RangeChipGroupState) {
                showDialog {
                    it.rangedInputDialog(
                        translations = generalFilterTranslations,
                        state = state,
                        labelFormatter = MileageLabelFormatter(),
                        basicRangeConverter = ::converter,
                        onPositive = { SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent.MileAge(it.selected) }
                    )
                }
            }
        }

    /**
     * Chip checks and dialog events both publish through this helper, so both reach the parent
     * through the same callback.
     */
    private fun BasicDataComponent.BasicDataState.publishChipState(block: (ChipGroupStates) -> ChipGroupStates) {
        val newData: BasicDataComponent.BasicDataState = copy(chipGroupStates = block(chipGroupStates))
        publishChange(newData)
    }

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataComponent.BasicDataState) -> Unit,
        showDialog: (dialogBuilder: (entryPoint: Fragment) -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataComponent.BasicDataState) -> Search
    ) {
        // The callbacks are stored before the listener is attached at the end of bind, since the
        // listener calls them.
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        mileAgeChips =
            parentView.findViewById<RangeChipGroupControl>(R.id.mile_age_chip_group)
        mileAgeChips.bind(
            configuration
                .mileAge
        )
        // Redraws the chips from the mileAge part of each new state; launchIn ties the collection
        // to the caller's scope, so it stops when that scope is cancelled.
        basicStateFlow.flowOnState({ chipGroupStates.mileAge }) { mileAgeChips.update(it) }.launchIn(scope)
        mileAgeChips.setChipListener(mileAgeListener())
    }

    override fun handleDialogEvent(
        event: SearchDialogEvents.BasicDataDialogEvents,
        internal: BasicDataComponent.BasicDataState
    ) {
        // Any other dialog event is ignored. The selection is applied to the state passed in, not
        // to mileageBasicState.
        if (event is SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent.MileAge) {
            internal.publishChipState { chipGroupStates ->
                chipGroupStates.copy(
                    mileAge = internal.chipGroupStates.mileAge.copy(
                        selected =
                        RangeChip(
                            event.selection.from,
                            event.selection.to
                        )
                    )
                )
            }
        }
    }

    /**
     * Works only after bind, because mileAgeChips is assigned there.
     */
    fun setOnCLickListener(listener: () -> Unit) {
        mileAgeChips.setOnChipClickListener {
            listener()
        }
    }

    override fun toggleVisibility(expanded: Boolean, state: BasicDataComponent.BasicDataState) {
        mileAgeChips.toggle(expanded, state.chipGroupStates.mileAge)
    }

    override fun update(parentState: BasicDataComponent.BasicDataState, expanded: Boolean) {
        // Both copies are needed: the field serves converter's synchronous reads, and the flow
        // drives chip redraws and the listener's null check.
        mileageBasicState = parentState
        basicStateFlow.value = parentState
    }
}
