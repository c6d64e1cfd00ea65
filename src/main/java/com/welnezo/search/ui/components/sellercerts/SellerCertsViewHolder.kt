/*
 * Shows the seller-certification filter group and turns user input on it into new State values.
 * bind stores the callbacks, finds the controls and wires tracking, toggle and clear handling;
 * update then pushes each State into the controls and re-attaches listeners that capture that
 * State. Each chip, checkbox, clear or dialog change publishes a copy of the State in which only
 * one sub-state differs. The manufacturer-certificate choice goes through a multiple-choice
 * dialog, whose positive button yields an event that handleDialogEvent folds back into the State.
 * update must run before a clear click or a dialog conversion, because both read the lateinit
 * sellerCertsState.
 */
package com.welnezo.search.ui.components.sellercerts

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.dialogs.Converter
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.optiontextinput.OptionTextInputControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.MultipleChoiceDialogView
import com.welnezo.search.ui.components.sellercerts.SellerCertsComponent.Config
import com.welnezo.search.ui.components.sellercerts.SellerCertsComponent.State
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Created through the assisted Factory below: only componentView comes from the caller, and Dagger
 * injects the other constructor arguments.
 */
@StabilityInferred(parameters = 0)
class SellerCertsViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: As24Translations,
    private val toggleComponent: ToggleComponent<State, SellerCertsViewHolder>,
    private val toggleState: ComponentControlToggle,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<State, Config, SearchDialogEvents> {
    /**
     * Stays null until bind runs, so any listener that fires earlier publishes nothing.
     */
    internal var publishChange: ((State) -> Unit)? = null
    private var showDialog: ((((Fragment) -> DialogFragment)) -> Unit)? = null
    private var headline: WidgetHeadLineControl? = null
    private var sellerControl: ChipGroupControl? = null
    private var guaranteeControl: SingleOptionCheckbox? = null
    private var huAuNewControl: SingleOptionCheckbox? = null
    private var dekraControl: SingleOptionCheckbox? = null
    private var toggleControl: ToggleControlView? = null
    private var manufacturerCertControl: OptionTextInputControl? = null
    /**
     * The last State given to update; reading it before the first update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sellerCertsState: State
    /**
     * Set in bind; CertsConverter uses it to turn a changed State into a Search.
     */
    private lateinit var dialogChanges: (State) -> Search

    /**
     * Captures the State from the update that attached it, so the published copy keeps every other
     * sub-state as of that update and changes only sellerState.selectedItems.
     */
    private fun createSellerListener(state: State) = object : ChipGroupControl.ChipGroupControlListener {

        override fun onChipsChecked(selectedItems: List<String>) {
            val update = state
                .copy(sellerState = state.sellerState.copy(selectedItems = selectedItems))
            publishChange?.invoke(update)
        }

        override fun onMoreChipChecked(config: ChipGroupControl.Config) {
        }
    }

    private fun createGuaranteeListener(
        state: State
    ) = GuaranteeListener(state, this)

    private fun createHuAuNewListener(
        state: State
    ) = HuAuNewListener(state, this)

    private fun createDekraListener(
        state: State
    ) = DekraListener(state, this)

    /**
     * Does nothing if showDialog is still null; otherwise it hands over a factory, so the dialog
     * is built later from the host Fragment.
     */
    private fun onManufacturerClick(state: State, v: View) {
        val create: (Fragment) -> DialogFragment = {
            addDialog(it, state)
        }
        showDialog?.invoke(create)
    }

    private fun createManufacturerClickListener(state: State) = View.OnClickListener {
        onManufacturerClick(state, it)
    }

    /**
     * Runs on every update, so each listener replaces the previous one and always sees the latest
     * State.
     */
    private fun bindListeners(state: State) {
        sellerControl?.setChipListener(createSellerListener(state))
        guaranteeControl?.setSingleOptionCheckboxListener(createGuaranteeListener(state))
        huAuNewControl?.setSingleOptionCheckboxListener(createHuAuNewListener(state))
        dekraControl?.setSingleOptionCheckboxListener(createDekraListener(state))
        manufacturerCertControl?.setOnClickListener(createManufacturerClickListener(state))
    }

    /**
     * Stores the callbacks, looks up the child views and binds static config and tracking; it does
     * not take a State, which arrives through update.
     */
    override fun bind(
        scope: CoroutineScope,
        publishChange: (State) -> Unit,
        showDialog: (((Fragment) -> DialogFragment)) -> Unit,
        config: Config,
        dialogChanges: (State) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        headline = componentView.findViewById(R.id.sellerCerts_headline)
        sellerControl = componentView.findViewById(R.id.seller_control)
        guaranteeControl = componentView.findViewById(R.id.guarantee_control)
        huAuNewControl = componentView.findViewById(R.id.hu_au_new_control)
        dekraControl = componentView.findViewById(R.id.dekra_control)

        toggleControl = componentView.findViewById(R.id.sellerCerts_toggle_control)
        manufacturerCertControl = componentView.findViewById(R.id.manufacturerCerts_control)

        headline?.bind(
            translations.get(ConstantsTranslationKeys.SEARCH_MASK_SUBHEADLINE_SELLERCERTIFICAITON),
            R.drawable.ic_seller,
            { tracker.trackIconTapped(ComponentType.SELLER_CERTIFICATION) },
            { tracker.trackHeadLineTapped(ComponentType.SELLER_CERTIFICATION) }
        )

        sellerControl?.bind(config.sellerConfig)
        sellerControl?.setOnCustomTrackableClickListener(searchFilterToggleTracker)
        guaranteeControl?.bind(config.guaranteeConfig)
        guaranteeControl?.setOnClickListener { searchFilterToggleTracker.trackGuarantee() }
        huAuNewControl?.bind(config.huAuNewConfig)
        huAuNewControl?.setOnClickListener { searchFilterToggleTracker.trackHuAu() }
        dekraControl?.bind(config.dekraConfig)
        dekraControl?.setOnClickListener { searchFilterToggleTracker.trackDekra() }
        manufacturerCertControl?.bind(config.manufacturerCertConfig)
        manufacturerCertControl?.setOnClickListener {
            searchFilterToggleTracker.trackManufacturerCertificates()
        }
        // Uses the State stored by the latest update. For example, manufacturer selectedItems
        // ["A", "B"] becomes [] and every other sub-state stays the same.
        manufacturerCertControl?.setOnClearClickListener {
            val clearedState = sellerCertsState.manufacturerCertState.copy(
                selectedItems = emptyList()
            )
            // Calls the publishChange parameter directly, not the nullable field.
            publishChange(sellerCertsState.copy(manufacturerCertState = clearedState))
        }

        // Toggle wiring only happens if the layout contains the toggle view.
        toggleControl?.let { control ->
            toggleComponent.bind(control, this@SellerCertsViewHolder)
            // Shows or hides all five controls together, each with its own slice of the given
            // State.
            toggleComponent.doOnToggleChange { isVisible, state ->
                sellerControl?.toggle(isVisible, state.sellerState)
                guaranteeControl?.toggle(isVisible, state.guaranteeState)
                huAuNewControl?.toggle(isVisible, state.huAuNewState)
                dekraControl?.toggle(isVisible, state.dekraState)
                manufacturerCertControl?.toggleVisibility(isVisible, state.manufacturerCertState)
            }
            toggleComponent.doOnClickListener {
                searchFilterToggleTracker.trackToggleChange(FilterOption.SELLER_CERTIFICATION, it)
            }
        }
    }

    /**
     * Ignores every event except ManufacturerCert. The choice items are mapped back to strings
     * through a convertible built from the current labels, and only
     * manufacturerCertState.selectedItems is replaced.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: State) {
        if (event is SearchDialogEvents.SellerCertsEvents.ManufacturerCert) {
            val stringChoiceItemConvertible = StringChoiceItemConvertible(internalState.manufacturerCertState.allItems.map { it.label })
            val state = internalState.manufacturerCertState.copy(
                selectedItems = event.selection.map { stringChoiceItemConvertible.fromChoiceItem(it) }
            )
            val result = internalState.copy(
                manufacturerCertState = internalState.manufacturerCertState.copy(
                    selectedItems = state.selectedItems
                )
            )
            publishChange?.invoke(result)
        }
    }

    override fun update(state: State) {
        sellerCertsState = state

        // The same toggle data, looked up for this holder and the State's serviceType, goes to
        // every control, so they follow one shown/hidden setting.
        val toggleDataState = toggleState.get(this, state.serviceType)

        sellerControl?.update(state.sellerState, toggleDataState)
        guaranteeControl?.update(state.guaranteeState, toggleDataState)
        huAuNewControl?.update(state.huAuNewState, toggleDataState)
        dekraControl?.update(state.dekraState, toggleDataState)
        manufacturerCertControl?.update(state.manufacturerCertState, toggleDataState)

        toggleComponent.update(state, state.serviceType)
        // Listeners are rebuilt after the controls are updated, so their captured State matches
        // what is on screen.
        bindListeners(state)
    }

    /**
     * An inner class, so convertToExternal reads sellerCertsState at conversion time rather than
     * the State captured when the dialog was created.
     */
    inner class CertsConverter(
        override val convertible: StringChoiceItemConvertible
    ) : Converter<Search, ChoiceDialogState, StringChoiceItemConvertible> {
        /**
         * Maps the dialog's selected choice items back to strings, puts them into the stored
         * State's manufacturerCertState and lets dialogChanges produce the resulting Search.
         */
        override fun convertToExternal(state: ChoiceDialogState): Search {
            val selected = state.selectedItems.map {
                convertible.fromChoiceItem(it)
            }
            val manChanged = sellerCertsState.manufacturerCertState.copy(selectedItems = selected)
            val stateUpdate = sellerCertsState.copy(
                manufacturerCertState = sellerCertsState.manufacturerCertState.copy(selectedItems = manChanged.selectedItems)
            )

            return dialogChanges(stateUpdate)
        }
    }

    /**
     * Called from the factory given to showDialog, so fragment.requireContext() runs only once a
     * host Fragment exists.
     */
    private fun addDialog(
        fragment: Fragment,
        state: State
    ): DialogFragment {
        val multipleChoiceDialogView = MultipleChoiceDialogView()
        val dialogBuilder = DialogBuilder(fragment.requireContext(), multipleChoiceDialogView)

        val manufacturerCert = state.manufacturerCertState
        // Built from the labels of allItems. The same mapping converts both allItems and the
        // selected strings into choice items, so both sides of the dialog state use one item form.
        val stringChoiceItemConvertible = StringChoiceItemConvertible(manufacturerCert.allItems.map { it.label })
        // The converter is created anew on each call, so it always reads the newest
        // sellerCertsState.
        dialogBuilder.setConverter { CertsConverter(stringChoiceItemConvertible).convertToExternal(it) }
        dialogBuilder.setInitialState(
            ChoiceDialogState(
                allItems = manufacturerCert.allItems.map { stringChoiceItemConvertible.toChoiceItem(it.label) },
                selectedItems = manufacturerCert.selectedItems.map { stringChoiceItemConvertible.toChoiceItem(it) },
                searchFilterMultipleChoice = true,
                serviceType = state.serviceType
            )
        )
        dialogBuilder.setDialogTitle(manufacturerCert.title)
        dialogBuilder.buttons {
            // The positive action only wraps the selected items in a ManufacturerCert event, which
            // is the case handleDialogEvent applies to the State.
            setOnPositiveAction {
                SearchDialogEvents.SellerCertsEvents.ManufacturerCert(it.selectedItems)
            }
            setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
            setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
        }
        // Passes SearchDialogEvents::class along with the built dialog as its event type.
        return DialogBuilder.createDialog(
            dialogBuilder.build(),
            SearchDialogEvents::class
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): SellerCertsViewHolder
    }
}
