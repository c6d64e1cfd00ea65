/*
 * Drives the first-registration range chip group inside the basic search data panel. bind finds
 * the chip group by id, gives it its configuration, and collects stateFlow through a selector so
 * that each parent state pushed by update redraws the chips; it then registers the chip listener.
 * Checking chips publishes a copied BasicDataState, while the "more" chip opens a range dialog
 * whose result comes back through handleDialogEvent. bind must run before any other call, because
 * it sets the lateinit fields.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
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
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

class FirstRegistrationBasicChipComponent @Inject constructor(
    private val generalFilterTranslations: GeneralFilterTranslations,
) : BasicChipComponent {

    //region Control-Listener/Functions
    private lateinit var firstRegistrationChip: RangeChipGroupControl
    /**
     * These three callbacks are set only in bind. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishChange: (BasicDataComponent.BasicDataState) -> Unit
    private lateinit var showDialog: (Fragment.() -> DialogFragment) -> Unit
    /**
     * Set by update and read by converter, so the dialog converter fails if no parent state has
     * arrived yet.
     */
    private lateinit var firstRegistrationState: BasicDataComponent.BasicDataState
    private lateinit var dialogChanges: (BasicDataComponent.BasicDataState) -> Search

    /**
     * Stays null until the first update. Chip checks made before then publish nothing, because of
     * the safe call below.
     */
    private val stateFlow = MutableStateFlow<BasicDataComponent.BasicDataState?>(null)

    private fun firstRegistrationsListener() = object : RangeChipGroupControl.ChipGroupControlListener {
        override fun onChipsChecked(selectedItems: List<RangeChip>) {
            // Only the first selected chip is kept. An empty list gives a null selection, which
            // clears the range.
            stateFlow.value?.publishChipState {
                copy(
                    firstRegistrations = firstRegistrations.copy(
                        selected = selectedItems.firstOrNull()
                    )
                )
            }
        }

        override fun onMoreChipChecked(state: RangeChipGroupState) {
            // Hands the host a Fragment-receiver factory, so the dialog is built by the caller
            // rather than here.
            showDialog {
                rangedInputDialog(
                    translations = generalFilterTranslations,
                    state = state,
                    onPositive = FirstRegistrationEventMapper,
                    basicRangeConverter = ::converter
                )
            }
        }
    }

    /**
     * Selector passed to flowOnState that picks the firstRegistrations slice out of the whole
     * parent state.
     */
    private object FirstRegistrationsSelector : (BasicDataComponent.BasicDataState) -> RangeChipGroupState? {
        override fun invoke(state: BasicDataComponent.BasicDataState): RangeChipGroupState? {
            return state.chipGroupStates.firstRegistrations
        }
    }

    /**
     * Turns a confirmed dialog state into a FirstRegistration event carrying its selected range,
     * which handleDialogEvent later applies.
     */
    private object FirstRegistrationEventMapper : (RangeDialogState) -> SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent {
        override fun invoke(dialogState: RangeDialogState): SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent {
            return SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent.FirstRegistration(dialogState.selected)
        }

    }

    /**
     * Copies the latest parent state with the dialog's from/to as the selected chip, without
     * publishing it, and lets dialogChanges derive a Search from that candidate state.
     */
    private fun converter(rangeDialogState: RangeDialogState): Search {
        val state = firstRegistrationState.copyRangeSet {
            copy(
                firstRegistrations = firstRegistrationState.chipGroupStates.firstRegistrations.copy(
                    selected = RangeChip(rangeDialogState.selected.from, rangeDialogState.selected.to)
                )
            )
        }
        return dialogChanges.invoke(state)
    }

    //endregion

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataComponent.BasicDataState) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataComponent.BasicDataState) -> Search,
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        firstRegistrationChip = parentView.findViewById(R.id.first_registration_chip_group)
        firstRegistrationChip.bind(configuration.firstRegistrations)

        // Collected in the scope given to bind, so each further bind call starts another collector
        // on the same flow.
        this.stateFlow.flowOnState<BasicDataComponent.BasicDataState, RangeChipGroupState>(FirstRegistrationsSelector) {
            firstRegistrationChip.update(it)
        }
            .launchIn(scope)

        firstRegistrationChip.setChipListener(firstRegistrationsListener())
    }

    override fun handleDialogEvent(
        event: SearchDialogEvents.BasicDataDialogEvents,
        internal: BasicDataComponent.BasicDataState
    ) {
        // Other BasicDataDialogEvents are ignored. The new selection is built on the passed
        // internal state, not on stateFlow, and is then published.
        if (event is SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent.FirstRegistration) {
            internal.publishChipState {
                copy(
                    firstRegistrations = internal.chipGroupStates.firstRegistrations.copy(
                        selected = RangeChip(event.selection.from, event.selection.to)
                    )
                )
            }
        }
    }

    //region configure component
    fun setOnCLickListener(listener: () -> Unit) {
        // Needs bind to have run first, since the chip group is assigned there.
        firstRegistrationChip.setOnChipClickListener(listener)
    }

    override fun toggleVisibility(expanded: Boolean, state: BasicDataComponent.BasicDataState) {
        firstRegistrationChip.toggle(expanded, state.chipGroupStates.firstRegistrations)
    }
    //endregion

    //region Publisher
    override fun update(parentState: BasicDataComponent.BasicDataState, expanded: Boolean) {
        // Stored twice: the field serves converter, and the flow value triggers the redraw
        // collected in bind.
        firstRegistrationState = parentState

        stateFlow.value = parentState
    }

    /**
     * Applies block to the chip states and publishes the result, whereas copyRangeSet below only
     * returns the copy.
     */
    private fun BasicDataComponent.BasicDataState.publishChipState(block: ChipGroupStates.() -> ChipGroupStates) {
        publishChange(copy(chipGroupStates = chipGroupStates.block()))
    }

    private fun BasicDataComponent.BasicDataState.copyRangeSet(block: ChipGroupStates.() -> ChipGroupStates) =
        copy(chipGroupStates = chipGroupStates.block())
    //endregion
}
