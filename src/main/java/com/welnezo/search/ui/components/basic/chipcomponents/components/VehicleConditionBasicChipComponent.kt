/*
 * Drives the vehicle-condition chip group in the basic search panel. bind stores the parent's
 * callbacks, finds the chip group and starts collecting a state flow that update fills with each
 * parent state, so the chips redraw from its vehicleConditions part. Checking chips publishes a
 * copied state with the new selection. The "more" chip opens a multiple-choice dialog, and its
 * confirmed result comes back through handleDialogEvent. bind must run before update, the
 * listeners or the tracker setter, because the lateinit fields are unset until then.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent.VehicleCondition
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.multipleChoiceChipDialog
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@StabilityInferred(parameters = 0)
class VehicleConditionBasicChipComponent @Inject constructor(
    internal val translations: GeneralFilterTranslations,
) : BasicChipComponent {

    private lateinit var vehicleConditionChips: ChipGroupControl
    private lateinit var publishChange: (BasicDataState) -> Unit
    private lateinit var showDialog: (((Fragment) -> DialogFragment) -> Unit)
    /**
     * The latest parent state from update. converter reads it, so update must have run before the
     * dialog converts a selection.
     */
    private lateinit var condtionTypeTypeState: BasicDataState
    private lateinit var dialogChanges: (BasicDataState) -> Search
    /**
     * Starts null, so chip events that arrive before the first update are dropped by the null-safe
     * calls below.
     */
    private val stateFlow = MutableStateFlow<BasicDataState?>(null)
    /**
     * Defaults to a no-op, so dialog selections are reported only after a listener is set.
     */
    private var dialogItemListener: (String) -> Unit = {}

    private fun createChipListener() =
        object : ChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                stateFlow.value?.publishChipState {
                    copy(selectedItems = selectedItems)
                }
            }

            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                // The dialog is built later from whatever fragment showDialog supplies. onPositive
                // turns the confirmed dialog state into a VehicleCondition event carrying its
                // selected items.
                stateFlow.value?.let { state ->
                    val create: (Fragment) -> DialogFragment = { fragment ->
                        fragment.multipleChoiceChipDialog(
                            translations = translations,
                            state = state.chipGroupStates.vehicleConditions,
                            config = config,
                            basicDataConverter = ::converter,
                            onPositive = { VehicleCondition(selection = it.selectedItems) }
                        )
                    }
                    showDialog(create)
                }
            }
        }

    /**
     * Maps each dialog item back to a chip value through choiceConverter. It puts the list into
     * the stored parent state's vehicleConditions and returns the Search that dialogChanges makes
     * from it.
     */
    internal fun converter(choiceState: ChoiceDialogState): Search =
        with(choiceConverter()) {
            condtionTypeTypeState.copyWithChipState {
                copy(selectedItems = choiceState.selectedItems.map { fromChoiceItem(it) })
            }.let(dialogChanges)
        }

    /**
     * Replaces only the vehicleConditions chip state and keeps every other field of the parent
     * state.
     */
    private fun BasicDataState.copyWithChipState(
        block: ChipGroupControl.State.() -> ChipGroupControl.State
    ): BasicDataState = copy(
        chipGroupStates = chipGroupStates.copy(
            vehicleConditions = chipGroupStates.vehicleConditions.block()
        )
    )

    private fun BasicDataState.publishChipState(
        block: ChipGroupControl.State.() -> ChipGroupControl.State
    ) {
        // The local stateFlow is not touched here; it changes only through update.
        publishChange(copyWithChipState(block))
    }

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataState) -> Unit,
        showDialog: (((Fragment) -> DialogFragment) -> Unit),
        scope: CoroutineScope,
        dialogChanges: (BasicDataState) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        vehicleConditionChips = parentView.findViewById(R.id.vehicle_condition_chip_group)
        // Without a vehicle-condition configuration, no configuration is bound to the chip group.
        configuration.vehicleConditions?.let { vehicleConditionChips.bind(it) }

        // Runs in the given scope, so collection stops when that scope is cancelled.
        stateFlow
            .flowOnState({ chipGroupStates.vehicleConditions }) { vehicleConditionChips.update(it) }
            .launchIn(scope)

        vehicleConditionChips.setChipListener(createChipListener())
    }

    override fun handleDialogEvent(
        event: BasicDataDialogEvents,
        internal: BasicDataState
    ) {
        when (event) {
            is VehicleCondition -> {
                with(choiceConverter()) {
                    // Converts the selection once, so the state and the tracking listener receive
                    // the same list.
                    val selection = event.selection.map { fromChoiceItem(it) }
                    // Builds on the state passed with the event, not on the stored one.
                    internal.publishChipState {
                        copy(selectedItems = selection)
                    }
                    // Report every item chosen in the dialog to the tracking listener
                    selection.forEach(dialogItemListener)
                }
            }
            else -> {}
        }
    }

    fun setCustomTrackableChipTracker(listener: ChipGroupControl.CustomTrackableItemListener) {
        // Requires bind first, because vehicleConditionChips is lateinit.
        vehicleConditionChips.setOnCustomTrackableClickListener(listener)
    }

    fun setCustomTrackableSelectedOnDialogListener(dialogListener: (String) -> Unit) {
        // Replaces any earlier listener; only the last one set is called.
        dialogItemListener = dialogListener
    }

    override fun toggleVisibility(
        expanded: Boolean,
        state: BasicDataState
    ) {
        vehicleConditionChips.toggle(expanded, state.chipGroupStates.vehicleConditions)
    }

    override fun update(
        parentState: BasicDataState,
        expanded: Boolean
    ) {
        // The state is kept in a plain field as well, so converter can read it directly. Setting
        // stateFlow.value redraws the chips, except when the new state equals the current one,
        // because StateFlow skips equal values.
        condtionTypeTypeState = parentState
        stateFlow.value = parentState
    }
}
