/*
 * Connects the doors chip group view to the shared basic-data state. bind stores the parent
 * callbacks, binds the view to its configuration and starts collecting the state flow, so the view
 * redraws when the doors slice changes. update feeds each new parent state into that flow. A chip
 * check copies the current state with the new selection and sends it upward through publishChange.
 * bind must run before setOnCLickListener or toggleVisibility, since both read the lateinit view.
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
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

class DoorsChipComponent @Inject constructor() : BasicChipComponent {

    private lateinit var publishChange: (BasicDataState) -> Unit
    private lateinit var showDialog: ((Fragment) -> DialogFragment) -> Unit
    private lateinit var dialogChanges: (BasicDataState) -> Search
    private lateinit var doorsChips: RangeChipGroupControl
    private var lastState: BasicDataState? = null
    /**
     * Starts as null, so the collector started in bind emits nothing until the first update.
     */
    private val state: MutableStateFlow<BasicDataState?> = MutableStateFlow(null)

    private fun createChipListener() = object : RangeChipGroupControl.ChipGroupControlListener {

        override fun onChipsChecked(selectedItems: List<RangeChip>) {
            // Before any update the state is null, so a chip check is dropped without publishing.
            state.value?.run {
                // Only the first selected chip is kept. A selection of [2, 3] stores 2, and an
                // empty selection stores null.
                publishChipChange { copy(doors = this@run.chipGroupStates.doors.copy(selected = selectedItems.firstOrNull())) }
            }
        }

        override fun onMoreChipChecked(state: RangeChipGroupState) {
        }
    }

    /**
     * Publishes the whole copied state but does not write it to the local flow. The view reflects
     * the change only after update passes it back in.
     */
    private fun BasicDataState.publishChipChange(block: ChipGroupStates.() -> ChipGroupStates) {
        publishChange(copy(chipGroupStates = chipGroupStates.block()))
    }

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataState) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataState) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        val chipGroup = parentView.findViewById<RangeChipGroupControl>(R.id.doors_chip_group)
        doorsChips = chipGroup
        doorsChips.bind(configuration.doors)
        // Collection lives as long as the given scope. The view is updated only when the doors
        // slice differs from the last one.
        state.flowOnState({ chipGroupStates.doors }) { doorsChips.update(it) }.launchIn(scope)
        doorsChips.setChipListener(createChipListener())
    }

    fun setOnCLickListener(listener: () -> Unit) {
        doorsChips.setOnChipClickListener {
            listener()
        }
    }

    override fun toggleVisibility(
        expanded: Boolean,
        state: BasicDataState
    ) {
        // Uses the doors slice of the passed state, not the one held in the flow.
        doorsChips.toggle(expanded, state.chipGroupStates.doors)
    }

    override fun update(
        parentState: BasicDataState,
        expanded: Boolean
    ) {
        lastState = parentState
        state.value = parentState
    }

    override fun handleDialogEvent(
        event: BasicDataDialogEvents,
        internal: BasicDataState
    ) {
        // No-op
    }
}
