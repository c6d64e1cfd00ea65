/*
 * Drives the equipment search component's views: a headline, equipment controls run by
 * EquipmentControlsManager, a bed-type chip group, and a "show all" button that opens a
 * multiple-choice dialog. bind must run before update, because update and the dialog use views and
 * callbacks that bind stores in lateinit fields. update saves the latest state and rewires the
 * chip and button listeners, so chip changes publish a copy of that state through publishChange.
 * In the dialog, the converter turns the chosen titles into a Search through dialogChanges, and
 * the positive action emits an Equipment event that handleDialogEvent passes to the controls
 * manager.
 */
package com.welnezo.search.ui.components.equipment

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.dialogs.Converter
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.MultipleChoiceDialogView
import com.welnezo.search.ui.components.equipment.equipmentcontrolshelper.EquipmentControlsManager
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Built through Factory with the component's view; the other dependencies come from injection.
 */
internal class EquipmentViewHolder @AssistedInject constructor(
    @param:Assisted override val componentView: View,
    private val translations: As24Translations,
    private val equipmentControlsManager: EquipmentControlsManager,
    private val tracker: Tracker,
    private val searchUiControlTracker: SearchComponentsTracker,
) : ComponentViewHolder<EquipmentComponent.State, EquipmentComponent.Config, SearchDialogEvents> {

    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var equipmentsRoot: ViewGroup
    private lateinit var bedTypeControl: ChipGroupControl
    private lateinit var showAllButton: Button

    /**
     * Callbacks saved by bind; reading any of them before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishChange: (EquipmentComponent.State) -> Unit
    private lateinit var showDialog: ((Fragment.() -> DialogFragment) -> Unit)
    private lateinit var dialogChanges: (EquipmentComponent.State) -> Search

    /**
     * Latest state from update. The chip listener and EquipmentConverter read it when they run,
     * not when they are created, so they always see the newest state.
     */
    private lateinit var equipmentState: EquipmentComponent.State

    override fun bind(
        scope: CoroutineScope,
        publishChange: (EquipmentComponent.State) -> Unit,
        showDialog: ((Fragment.() -> DialogFragment) -> Unit),
        config: EquipmentComponent.Config,
        dialogChanges: (EquipmentComponent.State) -> Search,
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        // Each id must exist in componentView's layout, or the lateinit field gets null and later
        // calls fail.
        headLineControl = componentView.findViewById(R.id.headline_equipment)
        showAllButton = componentView.findViewById(R.id.button_showAll)
        equipmentsRoot = componentView.findViewById(R.id.equipmentsRoot)
        bedTypeControl = componentView.findViewById(R.id.bed_type_control)

        headLineControl.bind(
            translations.get(ConstantsTranslationKeys.VEHICLE_EQUIPMENTS_EQUIPMENT_ID_LABEL),
            imageResource = R.drawable.ic_equipment,
            headlineIconClick = { tracker.trackIconTapped(ComponentType.EQUIPMENT) },
            widgetHeadLineClick = { tracker.trackHeadLineTapped(ComponentType.EQUIPMENT) },
        )
        showAllButton.text = translations.get(ConstantsTranslationKeys.SEARCH_MASK_BUTTON_SHOW_ALL)
        // The manager receives publishChange, so its own controls publish state changes without
        // going through this class.
        equipmentControlsManager.onBind(equipmentsRoot, config, publishChange)
        equipmentControlsManager.setOnClickListener {
            searchUiControlTracker.trackEquipmentItem()
        }
        bedTypeControl.bind(config.bedTypeConfig)
    }

    /**
     * Only Equipment dialog events reach the manager; all other SearchDialogEvents are ignored
     * here.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: EquipmentComponent.State) {
        if (event is SearchDialogEvents.EquipmentDialogEvents.Equipment) {
            equipmentControlsManager.onDialogEvent(event, internalState)
        }
    }

    override fun update(state: EquipmentComponent.State) {
        equipmentState = state

        equipmentControlsManager.onUpdateControls(state)
        bedTypeControl.update(state.bedTypeState)

        bindShowAllButton(state)

        // The listener is replaced on every update. It reads equipmentState instead of the state
        // parameter, so a chip change always builds on the newest state.
        bedTypeControl.setChipListener(object : ChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                // Example: checking chips "a" and "b" publishes a copy whose
                // bedTypeState.selectedItems is ["a", "b"], with every other field unchanged.
                val newState = equipmentState.copy(
                    bedTypeState = equipmentState.bedTypeState.copy(selectedItems = selectedItems),
                )
                publishChange(newState)
            }

            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                // Intentionally empty
            }
        })
    }

    /**
     * The click handler captures this update's state, so the dialog lists items as of the last
     * update.
     */
    private fun bindShowAllButton(state: EquipmentComponent.State) {
        showAllButton.setOnClickListener {
            showDialog {
                val builder = DialogBuilder<ChoiceDialogState>(requireContext(), MultipleChoiceDialogView())
                // Titles act as the keys that map choice items back to equipment items, both here
                // and in EquipmentConverter.
                val stringConvertible = StringChoiceItemConvertible(state.allEquipmentsState.items.map { item -> item.title })
                builder.setDialogTitle(translations.get(ConstantsTranslationKeys.VEHICLE_EQUIPMENTS_EQUIPMENT_ID_LABEL))
                builder.setConverter { EquipmentConverter(stringConvertible).convertToExternal(it) }

                val allItems = state.allEquipmentsState.items.map { stringConvertible.toChoiceItem(it.title) }
                // Items with isSelected set start out checked in the dialog.
                val selectedItems = state.allEquipmentsState.items.filter { it.isSelected }.map { stringConvertible.toChoiceItem(it.title) }
                builder.setInitialState(
                    ChoiceDialogState(
                        allItems = allItems,
                        selectedItems = selectedItems,
                        searchFilterMultipleChoice = true,
                        serviceType = state.serviceType,
                        onInputTextTapped = searchUiControlTracker::trackEquipmentSearchField,
                    ),
                )

                builder.buttons {
                    // Tracks the tap, then returns the event that carries the chosen items to
                    // handleDialogEvent.
                    setOnPositiveAction {
                        searchUiControlTracker.trackEquipmentItem()
                        SearchDialogEvents.EquipmentDialogEvents.Equipment(it.selectedItems)
                    }
                    setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                    setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
                }
                // Dialog results are delivered as SearchDialogEvents.
                DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): EquipmentViewHolder
    }

    inner class EquipmentConverter(override val convertible: StringChoiceItemConvertible) : Converter<Search, ChoiceDialogState, StringChoiceItemConvertible> {
        override fun convertToExternal(state: ChoiceDialogState): Search {
            // A hash set keeps the title lookup below constant time per item.
            val selectedEquipments = state.selectedItems.map { convertible.fromChoiceItem(it) }.toHashSet()

            // Example: items A (selected), B and C, with B and C chosen in the dialog, give A
            // unselected and B and C selected. Item order and all other fields stay the same.
            val newState = equipmentState.copy(
                allEquipmentsState = equipmentState.allEquipmentsState.copy(
                    items = equipmentState.allEquipmentsState.items.mapIndexed { index, equipmentItemState ->
                        equipmentItemState.copy(isSelected = selectedEquipments.contains(equipmentItemState.title))
                    },
                ),
            )

            // The new state is only turned into a Search here. This converter does not publish it
            // through publishChange.
            return dialogChanges(newState)
        }
    }
}
