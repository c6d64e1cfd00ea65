/*
 * Shows the seats chip group inside a parent search form and keeps it in step with the shared
 * parent state. bind stores the callbacks, binds the chip view to its configuration and starts
 * collecting stateFlow in the caller's scope, so each state passed to update redraws the chips
 * from its seats part. A chip tap flows the other way: the listener copies the current parent
 * state with a new seats selection and hands it to publishChange. bind must run before any other
 * method.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import javax.inject.Inject

class SeatsChipComponent @Inject constructor() : BasicChipComponent {

    /**
     * Assigned only in bind; calling setOnCLickListener or toggleVisibility before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seatsChips: RangeChipGroupControl
    private var lastState: BasicDataComponent.BasicDataState? = null
    /**
     * Holds the latest parent state, null until the first update; the chip listener reads it to
     * build the next state.
     */
    private val stateFlow =
        MutableStateFlow<BasicDataComponent.BasicDataState?>(null)
    private lateinit var publishChange: (BasicDataComponent.BasicDataState) -> Unit
    private lateinit var showDialog: (Fragment.() -> DialogFragment) -> Unit
    private lateinit var dialogChanges: (BasicDataComponent.BasicDataState) -> Search

    //region listeners
    private fun chipListener() = object : RangeChipGroupControl.ChipGroupControlListener {
        override fun onChipsChecked(selectedItems: List<RangeChip>) {
            // Chip taps before the first update() are dropped, since the flow still holds null.
            // Only the first selected chip is kept; an empty selection clears seats.selected to
            // null.
            stateFlow.value?.let { state ->
                state.publishChipState {
                    // This copy runs on the ChipGroupStates receiver, so only seats changes and
                    // every other chip group keeps its value.
                    copy(
                        seats = state.chipGroupStates.seats.copy(
                            selected = selectedItems.firstOrNull()
                        )
                    )
                }
            }
        }

        override fun onMoreChipChecked(state: RangeChipGroupState) {
        }
    }
    //endregion listeners

    private fun BasicDataComponent.BasicDataState.publishChipState(
        block: ChipGroupStates.() -> ChipGroupStates
    ) {
        // Replaces only chipGroupStates in the parent state and hands the result to the callback;
        // stateFlow is not written here, so the chips change only when update delivers a new
        // state.
        publishChange(copy(chipGroupStates = chipGroupStates.block()))
    }

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataComponent.BasicDataState) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataComponent.BasicDataState) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        seatsChips = parentView.findViewById(R.id.seats_chip_group)
        seatsChips.bind(configuration.seats)
        // The collection lives as long as the given scope and updates the chip group from the
        // seats part of each state.
        stateFlow.flowOnState({ chipGroupStates.seats }, { seatsChips.update(it) }).launchIn(scope)
        seatsChips.setChipListener(chipListener())
    }

    fun setOnCLickListener(listener: () -> Unit) {
        seatsChips.setOnChipClickListener { listener() }
    }

    override fun toggleVisibility(expanded: Boolean, state: BasicDataComponent.BasicDataState) {
        // Uses the seats state passed in here, not the one held in stateFlow.
        seatsChips.toggle(expanded, state.chipGroupStates.seats)
    }

    override fun update(parentState: BasicDataComponent.BasicDataState, expanded: Boolean) {
        lastState = parentState
        // MutableStateFlow ignores a value equal to the current one, so an equal parent state
        // causes no chip update.
        stateFlow.value = parentState
    }

    override fun handleDialogEvent(
        event: SearchDialogEvents.BasicDataDialogEvents,
        internal: BasicDataComponent.BasicDataState
    ) {

    }
}
