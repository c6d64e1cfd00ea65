/*
 * Drives the leasing section of a search filter screen: a headline, four single-option checkboxes,
 * a leasing-rate range input, mileage chips, a contract-duration range and a show-more toggle.
 * `bind` must run before anything else, because it stores the callbacks and config and finds the
 * child views. `update` then pushes each new `LeasingState` into the controls and re-attaches
 * listeners. Each listener copies the state with one field changed and hands it to
 * `publishChange`. Contract-duration bounds are chosen in single-choice dialogs opened through
 * `showDialog`; their positive action yields the min/max duration events that `handleDialogEvent`
 * turns into a new `Range` and publishes.
 */
package com.welnezo.search.ui.components.leasing

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.contractduration.ContractDurationControl
import com.welnezo.filterui.ui.contractduration.Range
import com.welnezo.filterui.ui.rangeinput.RangeInputControl
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.SingleChoiceDialogView
import com.welnezo.search.ui.components.leasing.LeasingComponent.ComponentConfig
import com.welnezo.search.ui.components.leasing.LeasingComponent.LeasingState
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own beyond the last `LeasingState` passed to `update`. All user edits
 * leave through `publishChange`, so the controls only show a state once it comes back through
 * `update`.
 */
@StabilityInferred(parameters = 0)
class LeasingViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val toggleComponent: ToggleComponent<LeasingState, LeasingViewHolder>,
    private val translations: As24Translations,
    private val tracker: SearchComponentsTracker,
) : ComponentViewHolder<LeasingState, ComponentConfig, SearchDialogEvents> {

    /**
     * The child controls are nullable and every use goes through `?.`, so a layout without one of
     * these ids leaves that control null and its calls are skipped.
     */
    private var headlineControl: WidgetHeadLineControl? = null
    private var onlyLeasingCheckbox: SingleOptionCheckbox? = null
    private var leasingRateControl: RangeInputControl? = null
    private var mileageControl: ChipGroupControl? = null
    private var contractDurationControl: ContractDurationControl? = null
    private var availableNowCheckbox: SingleOptionCheckbox? = null
    private var environmentDiscountCheckbox: SingleOptionCheckbox? = null
    private var tradeInCheckbox: SingleOptionCheckbox? = null
    /**
     * Unlike the controls above, this is non-null and `lateinit`; it is set in `bind` and handed
     * straight to `toggleComponent` there.
     */
    private lateinit var technicalDataToggle: ToggleControlView

    /**
     * These are `lateinit` and filled by `bind`, except `leasingState`, which only `update` sets.
     * Reading any of them earlier throws `UninitializedPropertyAccessException`, so the listeners
     * and `handleDialogEvent` depend on `bind` and at least one `update` having run.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var publishChange: ((LeasingState) -> Unit)
    private lateinit var leasingState: LeasingState
    private lateinit var config: ComponentConfig
    /**
     * Takes a function that builds a `DialogFragment` from a `Fragment`, so the dialog is created
     * by whoever owns the fragment, not by this holder.
     */
    private lateinit var showDialog: (((Fragment) -> DialogFragment) -> Unit)
    private lateinit var dialogChanges: ((LeasingState) -> Search)

    override fun bind(
        scope: CoroutineScope,
        publishChange: (LeasingState) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: ComponentConfig,
        dialogChanges: (LeasingState) -> Search,
    ) {
        // The callbacks are stored before any control is wired, because the listeners installed
        // later read these fields when they fire.
        this.config = config
        this.publishChange = publishChange
        this.scope = scope
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        headlineControl = componentView.findViewById(R.id.headline_leasing)
        onlyLeasingCheckbox = componentView.findViewById(R.id.only_leasing)
        leasingRateControl = componentView.findViewById(R.id.leasing_rate)
        mileageControl = componentView.findViewById(R.id.mileage_control)
        contractDurationControl = componentView.findViewById(R.id.contract_duration)
        availableNowCheckbox = componentView.findViewById(R.id.available_now_control)
        environmentDiscountCheckbox = componentView.findViewById(R.id.environment_discount_control)
        tradeInCheckbox = componentView.findViewById(R.id.trade_in_control)
        technicalDataToggle = componentView.findViewById(R.id.technical_data_toggle)

        headlineControl?.bind(
            title = translations.get(ConstantsTranslationKeys.LEASING_SECTION_TITLE_LABEL),
            imageResource = R.drawable.ic_leasing
        )
        // The click listeners set in `bind` only send tracking calls. The listeners that change
        // state are installed in `update`, where they can capture the current state.
        onlyLeasingCheckbox?.bind(config.onlyLeasingConfig)
        onlyLeasingCheckbox?.setOnClickListener {
            tracker.trackOnlyLeasingOffers()
        }
        // The range input and the contract-duration control also get the coroutine scope passed to
        // `bind`; the checkboxes and chips do not.
        leasingRateControl?.bind(config.leasingRateConfig, scope)
        // Typing in the lower or upper field of the rate range is tracked separately as a min or
        // max rate event.
        leasingRateControl?.setInputTrackingListener(
            fromTrackingListener = {
                tracker.trackMinLeasingRate()
            },
            toTrackingListener = {
                tracker.trackMaxLeasingRate()
            }
        )
        mileageControl?.bind(config = config.mileageConfig)
        mileageControl?.setOnClickListener {
            tracker.trackLeasingMileage()
        }
        contractDurationControl?.bind(config.contractDurationConfig, scope)
        availableNowCheckbox?.bind(config.availableNowConfig)
        availableNowCheckbox?.setOnClickListener {
            tracker.trackAvailableNow()
        }
        environmentDiscountCheckbox?.bind(config.environmentDiscountConfig)
        environmentDiscountCheckbox?.setOnClickListener {
            tracker.trackEnvironmentalBonus()
        }
        tradeInCheckbox?.bind(config.tradeInConfig)
        tradeInCheckbox?.setOnClickListener {
            tracker.trackTradeInBonus()
        }
        // Registers this holder as the component behind the show-more toggle, so `toggleComponent`
        // can call back with the state it holds.
        toggleComponent.bind(view = technicalDataToggle, component = this)
        // On each expand or collapse, every control gets the new expanded flag together with its
        // own slice of the state the toggle supplies.
        toggleComponent.doOnToggleChange { isChecked, state ->
            onlyLeasingCheckbox?.toggle(expanded = isChecked, state = state.onlyLeasingState)
            leasingRateControl?.toggle(expanded = isChecked, state = state.leasingRateState)
            mileageControl?.toggle(expanded = isChecked, state = state.mileageState)
            contractDurationControl?.toggle(expanded = isChecked, state = state.contractDurationStateContractData)
            availableNowCheckbox?.toggle(expanded = isChecked, state = state.availableNowState)
            environmentDiscountCheckbox?.toggle(
                expanded = isChecked,
                state = state.environmentDiscountState
            )
            tradeInCheckbox?.toggle(expanded = isChecked, state = state.tradeInState)
        }
        // Opening and closing the section is tracked under `FilterOption.LEASING` with the new
        // open flag.
        toggleComponent.doOnClickListener { isOpen ->
            tracker.trackToggleChange(
                FilterOption.LEASING,
                isOpen
            )
        }
    }

    /**
     * The converter is built from the duration items in `internalState`, so choice items from the
     * dialog are mapped back against that same list.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: LeasingState) {
        val contractDurationItemConvertible = LeasingContractDurationItemConvertible(
            items = internalState.contractDurationStateContractData.allItems
        )
        // Only the min and max duration events are handled here; every other `SearchDialogEvents`
        // value falls into the empty `else` branch and changes nothing.
        when (event) {
            is SearchDialogEvents.LeasingDialogEvents.LeasingMinDuration -> {
                val newSelection = event.selection.map {
                    contractDurationItemConvertible.fromChoiceItem(it)
                }

                // Choosing the first entry of `allItems` clears the lower bound instead of storing
                // it. With items [A, B, C] and an upper bound C, picking A gives Range(null, C)
                // and picking B gives Range(B, C). An empty selection also ends with a null lower
                // bound, whichever branch runs.
                val firstItem = internalState.contractDurationStateContractData.allItems.firstOrNull()
                // The upper bound is carried over unchanged, so picking a minimum never resets the
                // maximum.
                val itemToBeSaved = internalState.contractDurationStateContractData.selected?.toValue
                val firstItemSelected = newSelection.firstOrNull() == firstItem
                val newState = if (firstItemSelected) {
                    internalState.contractDurationStateContractData.copy(
                        selected = Range(
                            fromValue = null,
                            toValue = itemToBeSaved
                        )
                    )
                } else {
                    internalState.contractDurationStateContractData.copy(
                        selected = Range(
                            fromValue = newSelection.firstOrNull(),
                            toValue = itemToBeSaved
                        )
                    )
                }
                // The new duration data is copied onto `leasingState`, the last state given to
                // `update`, and published from there.
                publishChange(leasingState.copy(contractDurationStateContractData = newState))
            }

            is SearchDialogEvents.LeasingDialogEvents.LeasingMaxDuration -> {
                val newSelection = event.selection.map {
                    contractDurationItemConvertible.fromChoiceItem(it)
                }
                // This mirrors the min branch with the bounds swapped. Picking the first entry
                // clears the upper bound, so with items [A, B, C] and a lower bound A, choosing A
                // gives Range(A, null) and choosing C gives Range(A, C).
                val firstItem = internalState.contractDurationStateContractData.allItems.firstOrNull()
                val itemToBeSaved = internalState.contractDurationStateContractData.selected?.fromValue
                val firstItemSelected = newSelection.firstOrNull() == firstItem
                val newState = if (firstItemSelected) {
                    internalState.contractDurationStateContractData.copy(
                        selected = Range(
                            fromValue = itemToBeSaved,
                            toValue = null
                        )
                    )
                } else {
                    internalState.contractDurationStateContractData.copy(
                        selected = Range(
                            fromValue = itemToBeSaved,
                            toValue = newSelection.firstOrNull()
                        )
                    )
                }
                publishChange(leasingState.copy(contractDurationStateContractData = newState))
            }
            else -> {}
        }
    }

    override fun update(state: LeasingState) {
        // Stored first so the dialog, chip and duration listeners below, which read the field, see
        // this state.
        leasingState = state
        onlyLeasingCheckbox?.update(state.onlyLeasingState)
        leasingRateControl?.update(state.leasingRateState)
        mileageControl?.update(state.mileageState)
        contractDurationControl?.update(state.contractDurationStateContractData)
        availableNowCheckbox?.update(state.availableNowState)
        environmentDiscountCheckbox?.update(state.environmentDiscountState)
        tradeInCheckbox?.update(state.tradeInState)
        // The toggle gets the whole state and its `serviceType`; it is the same state that
        // `doOnToggleChange` later hands back to the controls.
        toggleComponent.update(state, state.serviceType)
        // Listeners are replaced on every `update`, so each closure captures the `state` of this
        // call, and each change is built from the latest state the holder was given.
        leasingRateControl?.setListener(object : RangeInputControl.RangeInputListener {
            override fun onFromValueChanged(fromValue: String) {
                // If no rate range exists yet, a new one is made with only the typed side filled:
                // with `selected` null, typing "300" as the lower value publishes Range("300",
                // null). The fully qualified name is needed because the imported `Range` is the
                // contract-duration type.
                publishChange(
                    state.copy(
                        leasingRateState = state.leasingRateState.copy(
                            selected = state.leasingRateState.selected?.copy(fromValue = fromValue)
                                ?: com.welnezo.filterui.ui.rangeinput.Range(fromValue, null)
                        )
                    )
                )
            }

            // Same as the lower field, but keeps any existing lower value and sets only the upper
            // one.
            override fun onToValueChanged(toValue: String) {
                publishChange(
                    state.copy(
                        leasingRateState = state.leasingRateState.copy(
                            selected = state.leasingRateState.selected?.copy(toValue = toValue)
                                ?: com.welnezo.filterui.ui.rangeinput.Range(
                                    null,
                                    toValue
                                )
                        )
                    )
                )
            }
        })
        // Every chip change replaces `selectedItems` with the full list of checked chips rather
        // than adding or removing single entries.
        mileageControl?.setChipListener(object : ChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(leasingState.copy(mileageState = leasingState.mileageState.copy(selectedItems = selectedItems)))
            }

            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
            }
        })

        // Each checkbox listener publishes a copy of the state with only that checkbox's
        // `isSelected` changed.
        availableNowCheckbox?.setSingleOptionCheckboxListener(object :
            SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    state.copy(availableNowState = state.availableNowState.copy(isSelected = isChecked))
                )
            }
        })

        environmentDiscountCheckbox?.setSingleOptionCheckboxListener(object :
            SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    state.copy(environmentDiscountState = state.environmentDiscountState.copy(isSelected = isChecked))
                )
            }
        })
        tradeInCheckbox?.setSingleOptionCheckboxListener(object :
            SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(state.copy(tradeInState = state.tradeInState.copy(isSelected = isChecked)))
            }
        })
        onlyLeasingCheckbox?.setSingleOptionCheckboxListener(object :
            SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(state.copy(onlyLeasingState = state.onlyLeasingState.copy(isSelected = isChecked)))
            }
        })
        // Clearing one end of the contract duration keeps the other end. With no range selected at
        // all, clearing publishes Range(null, null).
        contractDurationControl?.setClickListener(object : ContractDurationControl.ContractDurationControlListener {
            override fun onFromCleared() {
                val selected = leasingState.contractDurationStateContractData.selected
                val newState = leasingState.contractDurationStateContractData.copy(
                    selected = Range(
                        fromValue = null,
                        toValue = selected?.toValue
                    )
                )
                publishChange(leasingState.copy(contractDurationStateContractData = newState))
            }

            override fun onFromClicked(selectedItem: String?) {
                // The dialog is built inside the lambda given to `showDialog`, so `leasingState`
                // is read when the dialog is created, not when this listener was attached.
                showDialog {
                    DialogBuilder(
                        context = requireContext(),
                        view = SingleChoiceDialogView()
                    ).run {
                        val currentState = leasingState.contractDurationStateContractData
                        val contractDurationItemConvertible =
                            LeasingContractDurationItemConvertible(items = currentState.allItems)
                        // The offered items come from `allItems` run through
                        // `filterToSameIndexAsValue` with the current upper bound, then turned
                        // into dialog choice items by the same converter `handleDialogEvent` uses
                        // to map them back.
                        val allItems = ContractDurationValueFilter(currentState.allItems)
                            .filterToSameIndexAsValue(currentState.selected?.toValue)
                            .map { contractDurationItemConvertible.toChoiceItem(it) }

                        // Preselects the current lower bound. When none is set, an empty string is
                        // converted in its place.
                        val selectedItems =
                            listOf(
                                contractDurationItemConvertible.toChoiceItem(
                                    currentState.selected?.fromValue ?: ""
                                )
                            )
                        // `searchFilterMultipleChoice` is false, and `setSingleChoice(true)` below
                        // makes the dialog allow a single pick; `handleDialogEvent` only reads the
                        // first selected item in any case.
                        setInitialState(
                            state = ChoiceDialogState(
                                allItems = allItems,
                                selectedItems = selectedItems,
                                searchFilterMultipleChoice = false,
                                serviceType = state.serviceType
                            )
                        )
                        setDialogTitle("Mindestvertragslaufzeit")
                        additional { setSingleChoice(true) }
                        buttons {
                            // The positive action tracks the minimum choice and returns a
                            // `LeasingMinDuration` event carrying the selected choice items.
                            // `handleDialogEvent` turns that event into the new lower bound.
                            setOnPositiveAction { choice ->
                                tracker.trackMinDuration()
                                SearchDialogEvents.LeasingDialogEvents.LeasingMinDuration(choice.selectedItems)
                            }
                            setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                            setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
                        }
                        // Builds the dialog with `SearchDialogEvents` as its event type, which is
                        // the type `handleDialogEvent` accepts.
                        DialogBuilder.createDialog(build(), SearchDialogEvents::class)
                    }
                }
            }

            override fun onToCleared() {
                val selected = leasingState.contractDurationStateContractData.selected
                val newState = leasingState.contractDurationStateContractData.copy(
                    selected = Range(
                        fromValue = selected?.fromValue,
                        toValue = null
                    )
                )
                publishChange(leasingState.copy(contractDurationStateContractData = newState))
            }

            override fun onToClicked(selectedItem: String?) {
                showDialog {
                    DialogBuilder(
                        context = requireContext(),
                        view = SingleChoiceDialogView()
                    ).run {
                        // Mirrors `onFromClicked` for the upper bound: the current lower bound is
                        // passed to `filterFromSameIndexAsValue`, and the current upper bound is
                        // preselected.
                        val currentState = leasingState.contractDurationStateContractData
                        val contractDurationItemConvertible =
                            LeasingContractDurationItemConvertible(items = currentState.allItems)
                        val allItems = ContractDurationValueFilter(currentState.allItems)
                            .filterFromSameIndexAsValue(currentState.selected?.fromValue)
                            .map { contractDurationItemConvertible.toChoiceItem(it) }
                        val selectedItems =
                            listOf(
                                contractDurationItemConvertible.toChoiceItem(
                                    currentState.selected?.toValue ?: ""
                                )
                            )
                        setInitialState(
                            state = ChoiceDialogState(
                                allItems = allItems,
                                selectedItems = selectedItems,
                                searchFilterMultipleChoice = false,
                                serviceType = state.serviceType
                            )
                        )
                        setDialogTitle("Maximale Vertragslaufzeit")
                        additional { setSingleChoice(true) }
                        buttons {
                            // Tracks the maximum choice and returns a `LeasingMaxDuration` event,
                            // which `handleDialogEvent` turns into the new upper bound.
                            setOnPositiveAction { choice ->
                                tracker.trackMaxDuration()
                                SearchDialogEvents.LeasingDialogEvents.LeasingMaxDuration(choice.selectedItems)
                            }
                            setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                            setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
                        }
                        DialogBuilder.createDialog(build(), SearchDialogEvents::class)
                    }
                }
            }
        })
    }

    /**
     * Dagger supplies every constructor argument except `componentView`, which the caller passes
     * to `create`.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            componentView: View,
        ): LeasingViewHolder
    }
}
