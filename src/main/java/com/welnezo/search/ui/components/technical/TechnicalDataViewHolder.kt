/*
 * Drives the technical data filter section of the search form by finding the fuel type, battery,
 * government bonus, transmission, power, axis count and gross weight controls in one view and
 * turning user input into new TechnicalState values sent to publishChange. bind must run first,
 * since it stores the callbacks and finds the views. update then stores the latest state, pushes
 * each sub-state into its control and reinstalls the listeners. Chip, range and clear listeners
 * copy techState when they fire, while dialog factories receive the state from the update that
 * created them. Dialog results come back through handleDialogEvent, which rebuilds fuel type or
 * gross weight selections.
 */
package com.welnezo.search.ui.components.technical

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.dialogs.Converter
import com.welnezo.filterui.ui.chipandrange.ChipAndRangeControl
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.contractduration.ContractDurationControl
import com.welnezo.filterui.ui.contractduration.Range
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.leasing.LeasingContractDurationItemConvertible
import com.welnezo.search.ui.components.technical.TechnicalDataComponent.TechnicalState
import com.welnezo.search.ui.components.technical.adapter.FuelTypeValues
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import com.google.android.material.chip.Chip
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * View holder created through Dagger assisted injection: componentView comes from Factory at
 * creation, and the toggle component, app settings, translations and both trackers are injected.
 * It implements ComponentViewHolder for TechnicalState, the section's ComponentConfig and
 * SearchDialogEvents.
 */
class TechnicalDataViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val toggleComponent: ToggleComponent<TechnicalState, TechnicalDataViewHolder>,
    private val appSettings: PreferencesHelperForAppSettings,
    val translations: As24Translations,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<TechnicalState, TechnicalDataComponent.ComponentConfig, SearchDialogEvents> {

    /**
     * Exposes the injected SearchComponentsTracker under a second name with internal visibility,
     * so other classes in the module can reach it through this holder.
     */
    internal val searchComponentsTracker get() = searchFilterToggleTracker

    /**
     * Each control is nullable because findViewById returns null when the inflated layout lacks
     * that id; every later call uses a safe call, so a missing control is skipped.
     */
    private var headlineControl: WidgetHeadLineControl? = null
    private var fuelTypeControl: ChipGroupControl? = null
    private var batteryOwnershipControl: ChipGroupControl? = null
    private var batteryRangeControl: ChipGroupControl? = null
    private var governmentBonusControl: SingleOptionCheckbox? = null
    private var evFiltersDivider: View? = null
    private var transmissionControl: ChipGroupControl? = null
    private var powerUnitControl: ChipAndRangeControl? = null
    private var axisCountControl: ChipGroupControl? = null
    private var grossWeightControl: ContractDurationControl? = null

    /**
     * Assigned in bind before toggleComponent.bind receives it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toggleButton: ToggleControlView

    /**
     * Assigned in bind and used there only to hand to the gross weight control.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Internal so that other classes in the module given this holder can read the latest state and
     * publish a new one.
     */
    internal lateinit var publishChange: (TechnicalState) -> Unit
    /**
     * Holds the state from the latest update call, so update must have run before any listener
     * fires or the weight branches of handleDialogEvent run. Because listeners copy it at the
     * moment they fire, each published change builds on the newest state rather than the one
     * current when the listener was created.
     */
    internal lateinit var techState: TechnicalState
    private lateinit var config: TechnicalDataComponent.ComponentConfig
    private lateinit var showDialog: (dialockFragmentFactory: (fragment: Fragment) -> DialogFragment) -> Unit

    /**
     * Maps a candidate state to a Search without publishing it; FuelTypeConverter uses it to turn
     * a dialog selection into a Search.
     */
    private lateinit var dialogChanges: (TechnicalState) -> Search

    /**
     * Handed to the fuel type control, which calls it with a chip, its id and the service type.
     * The chip is changed only when getChipIcon yields a drawable; otherwise it keeps its default
     * look.
     */
    private val chipMutation: (
        chip: Chip,
        chipId: String,
        serviceType: ServiceType
    )
    -> Unit = { chip, chipId, serviceType ->
        getChipIcon(chip.context, chipId, serviceType)?.let { chipIconDrawable ->
            // RTL direction places the icon after the chip label
            chip.layoutDirection = View.LAYOUT_DIRECTION_RTL
            // Using the same drawable for the checked and unchecked icon keeps the fuel icon
            // visible whether or not the chip is selected.
            chip.isCheckedIconVisible = true
            chip.isChipIconVisible = true
            chip.checkedIcon = chipIconDrawable
            chip.chipIcon = chipIconDrawable
            // Padding before the icon comes from the spacingS dimension, converted from whole
            // pixels to the Float the chip expects.
            chip.iconStartPadding =
                chip.context.resources.getDimensionPixelSize(R.dimen.spacingS).toFloat()
        }
    }

    /**
     * Only these three fuel type values have icons; both hybrid values share one drawable, and any
     * other id looks up to null.
     */
    private val fuelTypeIcons: Map<String, Int> = mapOf(
        FuelTypeValues.ELECTRIC.value to R.drawable.ic_ev_icon_electric,
        FuelTypeValues.ELECTRIC_GASOLINE.value to R.drawable.ic_ev_icon_hybrid,
        FuelTypeValues.ELECTRIC_DIESEL.value to R.drawable.ic_ev_icon_hybrid
    )

    /**
     * Returns a drawable only when the id is in fuelTypeIcons and the service type is CAR or BIKE.
     * For example, the electric value with CAR yields the electric icon, the same value with any
     * other service type yields null, and an id missing from the map yields null for every service
     * type.
     */
    internal fun getChipIcon(context: Context, viewId: String, serviceType: ServiceType): Drawable? {
        return getFuelTypeIcon(viewId)
            ?.let { icon ->
                val fuelTypeIcon = when (serviceType) {
                    ServiceType.CAR, ServiceType.BIKE -> icon
                    else -> null
                }
                fuelTypeIcon?.let { ContextCompat.getDrawable(context, it) }
            }
    }

    private fun getFuelTypeIcon(fuelTypeId: String) = fuelTypeIcons[fuelTypeId]

    override fun bind(
        scope: CoroutineScope,
        publishChange: (TechnicalState) -> Unit,
        showDialog: (dialockFragmentFactory: (fragment: Fragment) -> DialogFragment) -> Unit,
        config: TechnicalDataComponent.ComponentConfig,
        dialogChanges: (TechnicalState) -> Search
    ) {
        // Callbacks and config are kept in fields because update, the listeners and
        // FuelTypeConverter use them after bind returns.
        this.config = config
        this.publishChange = publishChange
        this.scope = scope
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        // Views are looked up on each bind; an id missing from the layout leaves its control null
        // and every later use of it is skipped.
        headlineControl = componentView.findViewById(R.id.headline_technical)
        fuelTypeControl = componentView.findViewById(R.id.fuel_type_selection)
        batteryOwnershipControl = componentView.findViewById(R.id.battery_ownership_control)
        batteryRangeControl = componentView.findViewById(R.id.battery_range_control)
        governmentBonusControl = componentView.findViewById(R.id.government_bonus)
        evFiltersDivider = componentView.findViewById(R.id.ev_filters_divider)

        transmissionControl = componentView.findViewById(R.id.transmission_control)
        powerUnitControl = componentView.findViewById(R.id.power_unit_control)
        axisCountControl = componentView.findViewById(R.id.axis_count_control)
        grossWeightControl = componentView.findViewById(R.id.gross_weight_control)

        toggleButton = componentView.findViewById(R.id.technical_data_toggle)

        // The headline shows the translated technical data title, and both icon taps and headline
        // taps are tracked as TECHNICAL_DATA.
        headlineControl?.bind(
            title = translations.get(
                ConstantsTranslationKeys.SEARCH_MASK_HEADLINE_TECHNICALDATA
            ),
            imageResource = R.drawable.ic_technical_data,
            headlineIconClick = { tracker.trackIconTapped(ComponentType.TECHNICAL_DATA) },
            widgetHeadLineClick = { tracker.trackHeadLineTapped(ComponentType.TECHNICAL_DATA) }
        )

        // Each control gets its config before its tracking click listener; the fuel type control
        // also receives chipMutation so its chips can show fuel icons.
        fuelTypeControl?.bind(config.fuelTypeConfig)
        fuelTypeControl?.setOnClickListener {
            searchFilterToggleTracker.trackFuelType()
        }
        fuelTypeControl?.chipMutation = chipMutation
        batteryOwnershipControl?.bind(config.batteryOwnershipConfig)
        batteryOwnershipControl?.setOnClickListener {
            searchFilterToggleTracker.trackBatteryOwnership()
        }
        batteryRangeControl?.bind(config.batteryRangeConfig)
        batteryRangeControl?.setOnClickListener {
            searchFilterToggleTracker.trackBatteryRange()
        }
        governmentBonusControl?.bind(config.governmentBonusConfig)
        governmentBonusControl?.setOnClickListener {
            searchFilterToggleTracker.trackGovernmentBonus()
        }

        transmissionControl?.bind(config.transmissionConfig)
        transmissionControl?.setOnClickListener {
            searchFilterToggleTracker.trackTransmission()
        }
        powerUnitControl?.bind(config.powerUnitConfig)
        powerUnitControl?.setOnClickListener {
            searchFilterToggleTracker.trackPower()
        }
        // Axis count and gross weight get no tracking click listener, and the gross weight control
        // alone receives the coroutine scope.
        axisCountControl?.bind(config.axisCountConfig)
        grossWeightControl?.bind(config.grossWeightConfig, scope)

        // The toggle is bound only after all controls are found, because the change callback below
        // reaches them through the fields.
        toggleComponent.bind(toggleButton, this)

        // On expand or collapse, every control gets the expanded flag together with its own
        // sub-state of the state the toggle component supplies.
        toggleComponent.doOnToggleChange { isExpandedState, state ->
            fuelTypeControl?.toggle(isExpandedState, state.fuelTypeState)
            batteryOwnershipControl?.toggle(isExpandedState, state.batteryOwnershipState)
            batteryRangeControl?.toggle(isExpandedState, state.batteryRangeState)
            governmentBonusControl?.toggle(isExpandedState, state.governmentBonusState)

            transmissionControl?.toggle(isExpandedState, state.transmissionState)
            powerUnitControl?.toggle(isExpandedState, state.powerUnitState)
            axisCountControl?.toggle(isExpandedState, state.axisCountState)
            grossWeightControl?.toggle(isExpandedState, state.grossWeightState)
        }
        // Toggle taps are tracked as TECH_DATA with the value the toggle passes in.
        toggleComponent.doOnClickListener {
            searchFilterToggleTracker.trackToggleChange(FilterOption.TECH_DATA, it)
        }
    }

    /**
     * Acts only on fuel type and min or max total weight events; any other event is ignored. The
     * fuel type branch builds on the internalState argument, while the weight branches copy
     * techState and replace only grossWeightState with one built from internalState.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: TechnicalState) {
        when (event) {
            is SearchDialogEvents.TechnicalDataDialogEvents.FuelType -> {
                // The converter is built from all item labels, so dialog choices can be mapped
                // back to the label strings stored in selectedItems.
                val stringConverter = StringChoiceItemConvertible(
                    internalState.fuelTypeState.allItems.map { it.label }
                )

                val updatedSelection = event.selection.map { stringConverter.fromChoiceItem(it) }
                val updatedItems = internalState.fuelTypeState.copy(
                    selectedItems = updatedSelection
                )

                // The new fuel state replaces the old one in a copy of internalState, not
                // techState.
                publishFuelTypeChange(internalState) { updatedItems }
            }

            is SearchDialogEvents.TotalWeightDialogEvents.MinTotalWeight -> {
                // Dialog choices are mapped back to gross weight items, and only the first choice
                // is used as the new lower bound.
                val parsedItems = LeasingContractDurationItemConvertible(internalState.grossWeightState.allItems)
                val selectedFromDialogList = event.selection.map {
                    parsedItems.fromChoiceItem(it)
                }
                // Example: with allItems a, b, c and an upper bound of c, choosing a gives
                // Range(null, c) and choosing b gives Range(b, c). An empty selection with a
                // non-empty list also gives a null lower bound, since firstOrNull returns null and
                // the false branch stores that null.
                val firstItem = internalState.grossWeightState.allItems.firstOrNull()
                val selected = internalState.grossWeightState.selected

                // Picking the first entry clears the lower bound
                val range = when (selectedFromDialogList.firstOrNull() == firstItem) {
                    true -> Range(fromValue = null, toValue = selected?.toValue)
                    false -> Range(fromValue = selectedFromDialogList.firstOrNull(), toValue = selected?.toValue)
                }

                // Only grossWeightState is taken from internalState; every other sub-state comes
                // from techState.
                publishChange(
                    techState.copy(
                        grossWeightState = internalState.grossWeightState.copy(selected = range)
                    )
                )
            }

            is SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight -> {
                // Mirrors the minimum branch: the first choice becomes the upper bound and the
                // current lower bound is kept.
                val parsedItems = LeasingContractDurationItemConvertible(internalState.grossWeightState.allItems)
                val selectedFromDialogList = event.selection.map {
                    parsedItems.fromChoiceItem(it)
                }
                // Example: with allItems a, b, c and a lower bound of b, choosing a gives Range(b,
                // null) and choosing c gives Range(b, c).
                val firstItem = internalState.grossWeightState.allItems.firstOrNull()
                val selected = internalState.grossWeightState.selected

                // Picking the first entry clears the upper bound
                val range = when (selectedFromDialogList.firstOrNull() == firstItem) {
                    true -> Range(fromValue = selected?.fromValue, toValue = null)
                    false -> Range(fromValue = selected?.fromValue, toValue = selectedFromDialogList.firstOrNull())
                }

                publishChange(
                    techState.copy(
                        grossWeightState = internalState.grossWeightState.copy(selected = range)
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * The state is stored first, because the listeners installed below read techState when they
     * fire.
     */
    override fun update(state: TechnicalState) {
        this.techState = state

        // Each control is refreshed from its own sub-state, and the EV filters divider is shown or
        // hidden by the evFiltersDividerVisible flag.
        fuelTypeControl?.update(state.fuelTypeState)
        batteryOwnershipControl?.update(state.batteryOwnershipState)
        batteryRangeControl?.update(state.batteryRangeState)
        governmentBonusControl?.update(state.governmentBonusState)
        evFiltersDivider?.isVisible = state.evFiltersDividerVisible

        transmissionControl?.update(state.transmissionState)
        powerUnitControl?.update(state.powerUnitState)
        axisCountControl?.update(state.axisCountState)
        grossWeightControl?.update(state.grossWeightState)

        // The toggle component receives the full state together with its service type.
        toggleComponent.update(state, state.serviceType)

        // Listeners are replaced with new objects on every update. Chip selections copy the
        // techState current when they fire, while the more chip opens a fuel type dialog built
        // from the state passed to this update call.
        fuelTypeControl?.setChipListener(
            object : ChipGroupControl.ChipGroupControlListener {
                override fun onChipsChecked(selectedItems: List<String>) {
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            fuelTypeState =
                            this@TechnicalDataViewHolder.techState.fuelTypeState.copy(
                                selectedItems = selectedItems
                            )
                        )
                    )
                }

                override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                    showDialog(FuelTypeDialogFactory(this@TechnicalDataViewHolder, state, config))
                }
            }
        )
        // The battery ownership, battery range, transmission and axis count listeners follow the
        // same pattern, each replacing only its own selectedItems; their more chip callback does
        // nothing.
        batteryOwnershipControl?.setChipListener(
            object : ChipGroupControl.ChipGroupControlListener {
                override fun onChipsChecked(selectedItems: List<String>) {
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            batteryOwnershipState =
                            this@TechnicalDataViewHolder.techState.batteryOwnershipState.copy(
                                selectedItems = selectedItems
                            )
                        )
                    )
                }

                override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                }
            }
        )
        batteryRangeControl?.setChipListener(
            object : ChipGroupControl.ChipGroupControlListener {
                override fun onChipsChecked(selectedItems: List<String>) {
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            batteryRangeState =
                            this@TechnicalDataViewHolder.techState.batteryRangeState.copy(
                                selectedItems = selectedItems
                            )
                        )
                    )
                }

                override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                }
            }
        )
        // The bonus checkbox listener gets this update's state and the holder, through which it
        // can reach publishChange and techState.
        governmentBonusControl?.setSingleOptionCheckboxListener(
            GovernmentBonusListener(
                state,
                this@TechnicalDataViewHolder
            )
        )

        transmissionControl?.setChipListener(
            object : ChipGroupControl.ChipGroupControlListener {
                override fun onChipsChecked(selectedItems: List<String>) {
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            transmissionState =
                            this@TechnicalDataViewHolder.techState.transmissionState.copy(
                                selectedItems = selectedItems
                            )
                        )
                    )
                }

                override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                }
            }
        )

        // Each range field of the power control gets its own HpValueAdjustmentTransformation
        // instance.
        powerUnitControl?.setFromTextTransformer(HpValueAdjustmentTransformation())
        powerUnitControl?.setToTextTransformer(HpValueAdjustmentTransformation())
        powerUnitControl?.setValueChangedListener(
            object : ChipAndRangeControl.ChipAndRangeControlListener {
                // The unit preference is saved before the new power range is published.
                override fun onRangeValueChanged(rangeValues: ChipAndRangeControl.State.SelectedRange) {
                    applyHorsepowerSelection(
                        this@TechnicalDataViewHolder.appSettings,
                        rangeValues.option
                    )
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            powerUnitState = this@TechnicalDataViewHolder.techState.powerUnitState.copy(
                                selectedValue = rangeValues
                            )
                        )
                    )
                }
            }
        )

        axisCountControl?.setChipListener(
            object : ChipGroupControl.ChipGroupControlListener {
                override fun onChipsChecked(selectedItems: List<String>) {
                    publishChange(
                        this@TechnicalDataViewHolder.techState.copy(
                            axisCountState =
                            this@TechnicalDataViewHolder.techState.axisCountState.copy(
                                selectedItems = selectedItems
                            )
                        )
                    )
                }

                override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                }
            }
        )
        // From and To taps open separate dialogs built from this update's state, while clearing
        // one bound keeps the other as read from techState at that moment.
        grossWeightControl?.setClickListener(
            object : ContractDurationControl.ContractDurationControlListener {
                override fun onFromClicked(selectedItem: String?) {
                    showDialog(
                        GrossWeightDialogFactory(
                            this@TechnicalDataViewHolder,
                            state
                        )
                    )
                }

                override fun onFromCleared() {
                    // Example: if the current range is b to c, clearing From publishes Range(null,
                    // c); with no selection at all, both bounds become null.
                    val range = Range(
                        fromValue = null,
                        toValue = this@TechnicalDataViewHolder.techState.grossWeightState.selected?.toValue
                    )
                    val grossWeightState = this@TechnicalDataViewHolder.techState.grossWeightState.copy(
                        selected = range
                    )
                    publishChange(this@TechnicalDataViewHolder.techState.copy(grossWeightState = grossWeightState))
                }

                override fun onToClicked(selectedItem: String?) {
                    showDialog(
                        GrossWeightToDialogFactory(
                            this@TechnicalDataViewHolder,
                            state
                        )
                    )
                }

                override fun onToCleared() {
                    // Example: if the current range is b to c, clearing To publishes Range(b,
                    // null).
                    val range = Range(
                        fromValue = this@TechnicalDataViewHolder.techState.grossWeightState.selected?.fromValue,
                        toValue = null
                    )
                    val grossWeightState = this@TechnicalDataViewHolder.techState.grossWeightState.copy(
                        selected = range
                    )
                    publishChange(this@TechnicalDataViewHolder.techState.copy(grossWeightState = grossWeightState))
                }
            }
        )
    }

    /**
     * Returns a FuelTypeIconBinder built from the given state and this holder, typed as a mutation
     * that takes an AppCompatImageView instead of a Chip.
     */
    internal fun createChipMutation(state: TechnicalState): (
        chip: AppCompatImageView,
        chipId: String,
        serviceType: ServiceType
    )
    -> Unit =
        FuelTypeIconBinder(state, this)

    /**
     * Applies block to the fuel type sub-state of the given state and publishes the resulting
     * copy; every other sub-state is taken unchanged from that state.
     */
    private fun publishFuelTypeChange(
        state: TechnicalState,
        block: (ChipGroupControl.State) -> ChipGroupControl.State
    ) = publishChange(
        state.copy(
            fuelTypeState = block(state.fuelTypeState)
        )
    )

    /**
     * A null option leaves the preference untouched. Otherwise the horsepower button is stored as
     * selected only when the option equals the translated horsepower label ignoring case, so every
     * other option stores false.
     */
    private fun applyHorsepowerSelection(
        appSettings: PreferencesHelperForAppSettings,
        powerUnitOption: String?
    ) {
        powerUnitOption?.let {
            appSettings.setHPButtonSelected(
                powerUnitOption.equals(
                    translations.getTranslation(ConstantsTranslationKeys.VEHICLE_KILOWATT_UNIT_HORSEPOWER_LABEL),
                    ignoreCase = true
                )
            )
        }
    }

    /**
     * Inner class so it can read the holder's techState and dialogChanges. convertToExternal maps
     * the dialog's selected items back to strings, puts them into fuelTypeState and returns the
     * Search produced by dialogChanges, without calling publishChange.
     */
    inner class FuelTypeConverter(override val convertible: StringChoiceItemConvertible) :
        Converter<Search, ChoiceDialogState, StringChoiceItemConvertible> {
        override fun convertToExternal(state: ChoiceDialogState): Search {
            val selected = state.selectedItems
            val selection = selected.map { convertible.fromChoiceItem(it) }
            return dialogChanges.invoke(
                techState.copy(
                    fuelTypeState = this@TechnicalDataViewHolder.techState.fuelTypeState.copy(
                        selectedItems = selection
                    )
                )
            )
        }
    }

    /**
     * Dagger generates this factory; callers supply only the view, and the other constructor
     * arguments are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(componentView: View): TechnicalDataViewHolder
    }
}
