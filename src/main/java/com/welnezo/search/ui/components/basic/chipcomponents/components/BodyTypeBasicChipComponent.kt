/*
 * Connects the body type chip group to the shared basic search state. bind stores the callbacks,
 * finds and configures the chip control, and collects the state flow in the given scope, so each
 * pushed state redraws the chips. update must run after bind: it records the latest parent state
 * and expanded flag, rebuilds the icon loader and pushes the state into the flow. Chip taps and
 * confirmed dialog selections copy a state with a new body type selection and hand it to
 * publishChange. The dialog's pending selection is instead turned into a Search through
 * dialogChanges by converter.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl.ChipGroupControlListener
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl.Config
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.multipleChoiceChipDialog
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.ChoiceItemConvertible
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * Only the translations are injected; every other dependency arrives through bind, and every state
 * arrives through update.
 */
class BodyTypeBasicChipComponent @Inject constructor(
    private val translations: GeneralFilterTranslations
) : BasicChipComponent {

    /**
     * These are lateinit and set only in bind, so reading them earlier throws.
     */
    private lateinit var publishChange: (BasicDataState) -> Unit
    private lateinit var showDialog: (Fragment.() -> DialogFragment) -> Unit
    private lateinit var dialogChanges: (BasicDataState) -> Search
    /**
     * This is set only in update and read by converter, so the dialog preview needs update to have
     * run at least once.
     */
    private lateinit var basicBodyTypeState: BasicDataState

    private lateinit var bodyTypeChips: ChipGroupControl
    /**
     * It starts as null, so the chip listener's safe calls do nothing until update pushes a first
     * state.
     */
    private val bodyTypeStateFlow = MutableStateFlow<BasicDataState?>(null)
    /**
     * It defaults to true until update supplies a value, and the flow block reads it on each
     * redraw.
     */
    private var expanded = true

    override fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataState) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataState) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        // The chip group config is optional; when configuration.bodyTypes is null the control
        // stays unbound but still gets the flow collector and the listener.
        bodyTypeChips = parentView
            .findViewById<ChipGroupControl>(R.id.body_type_chip_group)
            .also { control -> configuration.bodyTypes?.let { config -> control.bind(config) } }

        // flowOnState gets the body type slice selector and a redraw block; launchIn ties
        // collection to scope, so redraws stop when that scope is cancelled.
        bodyTypeStateFlow
            .flowOnState({ chipGroupStates.bodyTypes }) {
                bodyTypeChips.update(it, expanded)
            }
            .launchIn(scope)

        bodyTypeChips.setChipListener(createChipListener())
    }

    /**
     * Only the body type dialog event is handled, and other events are ignored. The result is
     * published as a copy of the passed internal state, not of the cached one.
     */
    override fun handleDialogEvent(event: BasicDataDialogEvents, internal: BasicDataState) {
        when (event) {
            is ChipDialogEvent.BodyType -> {
                val convertible: ChoiceItemConvertible<String> = choiceConverter()
                val selection = event.selection.map { convertible.fromChoiceItem(it) }
                internal.publishBodyTypeChange { control ->
                    control.copy(
                        selectedItems = selection
                    )
                }
            }

            else -> Unit
        }
    }

    fun setOnCLickListener(listener: () -> Unit) {
        bodyTypeChips.setOnClickListener { listener() }
    }

    /**
     * This uses the state passed in rather than the flow's current value.
     */
    override fun toggleVisibility(expanded: Boolean, state: BasicDataState) {
        bodyTypeChips.toggle(expanded, state.chipGroupStates.bodyTypes)
    }

    override fun update(parentState: BasicDataState, expanded: Boolean) {
        basicBodyTypeState = parentState
        this.expanded = expanded

        // The loader is rebuilt on every update, so icon lookups read the new state's item list.
        bodyTypeChips.controlImageLoader = getBodyTypeControlImageLoader(parentState.chipGroupStates.bodyTypes)
        // Assigning the value emits to the collector started in bind; a StateFlow drops a value
        // equal to its current one.
        bodyTypeStateFlow.value = parentState
    }

    private fun createChipListener(): ChipGroupControlListener =
        object : ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                // The control's current checked labels replace selectedItems in a copy of the
                // latest state, which is then published.
                bodyTypeStateFlow.value?.publishBodyTypeChange {
                    it.copy(selectedItems = selectedItems)
                }
            }

            // onPositive turns the confirmed selection into a ChipDialogEvent.BodyType, which
            // later returns through handleDialogEvent.
            override fun onMoreChipChecked(config: Config) {
                bodyTypeStateFlow.value?.let { state ->
                    showDialog.invoke {
                        multipleChoiceChipDialog(
                            translations = translations,
                            state = state.chipGroupStates.bodyTypes,
                            config = config,
                            controlImageLoader = getBodyTypeControlImageLoader(state.chipGroupStates.bodyTypes),
                            basicDataConverter = ::converter,
                            onPositive = { dialogState -> ChipDialogEvent.BodyType(dialogState.selectedItems) }
                        )
                    }
                }
            }
        }

    // Chip icons keyed by the body type option value
    private val bodyTypeIcons: Map<String, Int> = mapOf(
        "1" to R.drawable.search_kleinwagen_chip,
        "2" to R.drawable.search_cabrio_chip,
        "3" to R.drawable.search_coupe_chip,
        "4" to R.drawable.search_suv_gelaendewagen_chip,
        "5" to R.drawable.search_kombi_chip,
        "6" to R.drawable.search_limousine_chip,
        "7" to R.drawable.search_sonstige_chip,
        "12" to R.drawable.search_van_kleinbus_chip,
        "13" to R.drawable.search_transporter_chip
    )

    /**
     * This maps the dialog's choice items back to strings, places them in a copy of the state
     * cached by update, and passes that copy to dialogChanges; nothing is published.
     */
    private fun converter(dialogState: ChoiceDialogState): Search {
        val convertible: ChoiceItemConvertible<String> = choiceConverter()
        return dialogState.selectedItems.map { convertible.fromChoiceItem(it) }
            .let { selection -> basicBodyTypeState.copyChipSet { it.copy(selectedItems = selection) } }
            .let { dialogChanges.invoke(it) }
    }

    private fun getBodyTypeControlImageLoader(state: ChipGroupControl.State): ControlImageLoader =
        object : ControlImageLoader {
            // The lookup goes from label to the item's option value to a drawable id. For example,
            // an itemId matching an item whose option value is "5" loads the icon mapped to "5".
            // An unknown label, a null option or value, or an unmapped value yields null.
            override fun loadImageDrawable(itemId: String): Drawable? {
                return state.allItems
                    .firstOrNull { it.label == itemId }
                    ?.option?.value
                    ?.let { value -> bodyTypeIcons[value] }
                    ?.let { icon ->
                        ContextCompat.getDrawable(
                            bodyTypeChips.context,
                            icon
                        )
                    }
            }
        }

    /**
     * This builds the same copy as publishBodyTypeChange but only returns it.
     */
    private fun BasicDataState.copyChipSet(mapBlock: (ChipGroupControl.State) -> ChipGroupControl.State): BasicDataState =
        copy(
            chipGroupStates = chipGroupStates.copy(
                bodyTypes = mapBlock(chipGroupStates.bodyTypes)
            )
        )

    /**
     * This component's own flow is not changed here; it changes only when update is called again.
     */
    private fun BasicDataState.publishBodyTypeChange(mapBlock: (ChipGroupControl.State) -> ChipGroupControl.State) {
        copy(
            chipGroupStates = chipGroupStates.copy(
                bodyTypes = mapBlock(chipGroupStates.bodyTypes)
            )
        )
            .let(publishChange::invoke)
    }
}
