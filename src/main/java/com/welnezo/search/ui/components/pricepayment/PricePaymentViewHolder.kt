/*
 * Binds the price and payment block of the search filter screen to its state and turns user input
 * into new states. bind stores the host callbacks (publishChange, showDialog, dialogChanges),
 * looks up the child controls and wires tracking. Each update call renders a State and then
 * re-creates every listener around that State, so each later edit is a copy of the last rendered
 * state. Chip "more" taps open dialogs whose positive buttons emit SearchDialogEvents; the host
 * hands these back through handleDialogEvent, which publishes the matching state. bind must run
 * before update, and update before any listener or dialog fires, because the callbacks, views and
 * pricePaymentState are all lateinit.
 */
package com.welnezo.search.ui.components.pricepayment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.config.features.SmyleAwarenessToggle
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.customtabs.CustomTabsContracts
import com.welnezo.core.dialogs.InfoDialog
import com.welnezo.core.dialogs.SuperDealInfoDialog
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.leasing.LeasingMarktToggle
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.core.utils.customtabs.CustomTabsHelper
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckboxSmyle
import com.welnezo.leasing.fragment.LeasingMarktInfoDialog
import com.welnezo.leasing.tracking.LeasingTracker
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.SEARCH
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.tracking.smyle.SmyleSearchFilterTracker
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.RangeDialogState
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.rangedInputDialog
import com.welnezo.search.ui.components.onlinecarsales.info.OnlineCarInfoDialog
import com.welnezo.search.ui.components.pricepayment.PricePaymentComponent.State
import com.welnezo.search.ui.components.pricepayment.control.PriceEvaluationControl
import com.welnezo.search.ui.components.pricepayment.control.PriceFinanceControl
import com.welnezo.search.ui.components.pricepayment.dialogs.PriceEvaluationDialog
import com.welnezo.search.ui.components.pricepayment.dialogs.PriceEvaluationDialogState
import com.welnezo.search.ui.components.pricepayment.util.PurchaseFinancePrefs
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import com.welnezo.search.ui.priceauthority.PriceAuthorityItem
import com.welnezo.superdeal.SuperDealsFilterToggle
import com.welnezo.superdeal.tracking.SuperDealsTracker
import com.welnezo.dialogs.DialogBuilder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Built through the assisted Factory below: only the component view is passed at creation, and
 * every other constructor argument comes from injection.
 */
class PricePaymentViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    internal val translations: As24Translations,
    private val toggleComponent: ToggleComponent<State, PricePaymentViewHolder>,
    private val dialogOpenHelper: DialogOpenHelper,
    private val superDealsFilterToggle: SuperDealsFilterToggle,
    private val superDealsTracker: SuperDealsTracker,
    private val leasingMarktToggle: LeasingMarktToggle,
    private val leasingTracker: LeasingTracker,
    internal val generalFilterTranslations: GeneralFilterTranslations,
    private val purchaseFinancePrefs: PurchaseFinancePrefs,
    private val customTabs: CustomTabsContracts,
    private val toggleState: ComponentControlToggle,
    private val tracker: Tracker,
    internal val searchFilterToggleTracker: SearchComponentsTracker,
    private val smyleAwarenessToggle: SmyleAwarenessToggle,
    private val customTabsHelper: CustomTabsHelper,
    private val smyleSearchFilterTracker: SmyleSearchFilterTracker
) : ComponentViewHolder<State, PricePaymentComponent.Config, SearchDialogEvents> {

    /**
     * Host callback that receives every new State produced by the listeners and by
     * handleDialogEvent; assigned in bind.
     */
    private lateinit var publishChange: (State) -> Unit
    /**
     * Turns a candidate State into a Search; the dialog converters call it so a dialog can work
     * from the search that its current selection would produce.
     */
    lateinit var dialogChanges: (State) -> Search
    /**
     * Takes a factory that runs with a Fragment as receiver and returns the DialogFragment to
     * show, so dialogs are built inside the host fragment's context.
     */
    private lateinit var showDialog: (Fragment.() -> DialogFragment) -> Unit
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var config: PricePaymentComponent.Config
    /**
     * The State from the latest applyListeners call; the dialog converters read it at conversion
     * time rather than the state captured when the listener was created.
     */
    lateinit var pricePaymentState: State

    /**
     * Set only for the price evaluation dialog so its link handler can dismiss it; each update
     * resets it to null.
     */
    var activeDialog: DialogFragment? = null

    /**
     * Same view as componentView, assigned in bind; the info dialogs use it to find the host
     * fragment and openPriceEvaluationUrl uses it for a context.
     */
    private lateinit var contentView: View
    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var priceFinanceControl: PriceFinanceControl
    private lateinit var priceEvaluationControl: PriceEvaluationControl
    private lateinit var leasingControl: SingleOptionCheckbox
    private lateinit var superDealsControl: SingleOptionCheckbox
    private lateinit var vatDeductibleControl: SingleOptionCheckbox
    private lateinit var smyleControl: SingleOptionCheckboxSmyle
    private lateinit var toggleButton: ToggleControlView

    /**
     * Created once per holder and passed to the super deals control in bind; the holder hands
     * itself in as localHolder.
     */
    private val superDealInfoClickListener = View.OnClickListener {
        openSuperDealInfoDialog(this, it)
    }

    /**
     * Same pattern as the super deal listener, for the leasing control's info icon.
     */
    private val leasingInfoClickListener = View.OnClickListener {
        openLeasingInfoDialog(this, it)
    }

    // Builds the search for the range picked in the finance dialog, based on the latest bound state
    private fun converter(rangeDialogState: RangeDialogState): Search {
        // Example: if the dialog ends on from 200 and to 400, only financeRanges.selected becomes
        // RangeChip(200, 400); price range, evaluation and checkbox states are copied from
        // pricePaymentState unchanged.
        val updatedState = pricePaymentState.copy(
            priceFinanceState = pricePaymentState.priceFinanceState.copy(
                financeRanges = pricePaymentState.priceFinanceState.financeRanges.copy(
                    selected = RangeChip(
                        rangeDialogState.selected.from,
                        rangeDialogState.selected.to
                    )
                )
            )
        )
        return dialogChanges(updatedState)
    }

    /**
     * Each listener closes over currentState, so it stays correct only until the next update
     * replaces it through applyListeners.
     */
    private fun createFinanceListener(currentState: State): RangeChipGroupControl.ChipGroupControlListener =
        object : RangeChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<RangeChip>) {
                // The finance chips allow a single selection: the first checked chip becomes the
                // selection, and an empty list sets it to null, which clears the finance range.
                publishChange(
                    currentState.copy(
                        priceFinanceState = currentState.priceFinanceState.copy(
                            financeRanges = currentState.priceFinanceState.financeRanges.copy(
                                selected = selectedItems.firstOrNull()
                            )
                        )
                    )
                )
            }

            override fun onMoreChipChecked(state: RangeChipGroupState) {
                // The ranged input dialog does not publish anything itself; its positive button
                // yields a Finance event, which handleDialogEvent turns into a published state.
                showDialog {
                    rangedInputDialog(
                        translations = generalFilterTranslations,
                        state = state,
                        basicRangeConverter = this@PricePaymentViewHolder::converter,
                        onPositive = { SearchDialogEvents.PricePaymentDialogEvents.Finance(it.selected) }
                    )
                }
            }
        }

    /**
     * Toggling the leasing checkbox replaces only leasingState.isSelected in the captured state.
     */
    private fun createLeasingListener(currentState: State) =
        object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    currentState.copy(
                        leasingState = currentState.leasingState.copy(isSelected = isChecked)
                    )
                )
            }
        }

    /**
     * Does nothing unless the leasing toggle is active; when it is, the click is tracked before
     * the dialog is built.
     */
    private fun openLeasingInfoDialog(localHolder: PricePaymentViewHolder, view: View) {
        if (localHolder.leasingMarktToggle.isActive()) {
            localHolder.leasingTracker.leasingSearchMaskInfoClicked(PageId.SEARCH)
            // Resolves the SearchFiltersFragment that contains this component from its view, so
            // the dialog goes on that fragment's manager.
            val fragment: AbstractAs24Fragment =
                FragmentManager.findFragment<SearchFiltersFragment>(
                    localHolder.contentView
                )

            // The info dialog reads its texts from the arguments bundle
            val dialog = LeasingMarktInfoDialog()
            val bundle = Bundle()
            InfoDialog.setInfoText(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.LEASING_SEARCH_MASK_INFO_TEXT))
            InfoDialog.setInfoTextHeader(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.LEASING_SEARCH_MASK_INFO_TITLE))
            InfoDialog.setInfoLink(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.LEASING_SEARCH_MASK_INFO_LINK))
            InfoDialog.setLinkDetailsTitleHeader(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.LEASING_SEARCH_MASK_INFO_TITLE))
            InfoDialog.setLinkButtonTitle(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.LEASING_SEARCH_MASK_INFO_LINK_TEXT))
            InfoDialog.setLaunchedFrom(bundle, PageId.SEARCH)
            dialog.arguments = bundle
            // The dialog's class name serves as the fragment tag for showDialogFragment.
            localHolder.dialogOpenHelper.showDialogFragment(
                fragment.supportFragmentManager,
                LeasingMarktInfoDialog::class.java.name,
                dialog
            )
        }
    }

    /**
     * Same flow as openLeasingInfoDialog, but gated by the super deals toggle and filled with the
     * super deal texts.
     */
    private fun openSuperDealInfoDialog(localHolder: PricePaymentViewHolder, view: View) {
        if (localHolder.superDealsFilterToggle.isActive()) {
            localHolder.superDealsTracker.trackSuperDealInfoClicked(PageId.SEARCH)
            val fragment: AbstractAs24Fragment =
                FragmentManager.findFragment<SearchFiltersFragment>(
                    localHolder.contentView
                )

            // The info dialog reads its texts from the arguments bundle
            val dialog = SuperDealInfoDialog()
            val bundle = Bundle()
            InfoDialog.setInfoText(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.SUPERDEAL_SEARCH_MASK_INFO_BODY))
            InfoDialog.setInfoTextHeader(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.SUPERDEAL_SEARCH_MASK_INFO_TITLE))
            InfoDialog.setInfoLink(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.SUPERDEAL_LINK))
            InfoDialog.setLinkDetailsTitleHeader(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.SUPERDEAL_TITLE))
            InfoDialog.setLinkButtonTitle(bundle, localHolder.translations.getTranslation(ConstantsTranslationKeys.SUPERDEAL_LINK_TEXT))
            InfoDialog.setLaunchedFrom(bundle, PageId.SEARCH)
            dialog.arguments = bundle
            localHolder.dialogOpenHelper.showDialogFragment(
                fragment.supportFragmentManager,
                SuperDealInfoDialog::class.java.name,
                dialog
            )
        }
    }

    /**
     * Launches only when both the evaluation title and the popup URL are non-null and non-empty;
     * otherwise the call does nothing.
     */
    fun openPriceEvaluationUrl(priceEvaluationConfig: PriceEvaluationControl.Config) {
        if (!priceEvaluationConfig.evaluationTitle.isNullOrEmpty() && !priceEvaluationConfig.filterPopupUrl.isNullOrEmpty()) {
            customTabs.launchUrl(contentView.context, priceEvaluationConfig.evaluationTitle, priceEvaluationConfig.filterPopupUrl)
        }
    }

    /**
     * Chip changes publish the new selection directly; the "more" chip opens a dialog whose result
     * comes back later as a PriceEvaluation event.
     */
    private fun createPriceEvaluationListener(currentState: State) =
        object : PriceEvaluationControl.PriceEvaluationControlListener {
            override fun onChipsChecked(selectedItems: List<PriceAuthorityItem>) {
                // The checked items replace the previous selection whole, including an empty list.
                publishChange(
                    currentState.copy(
                        priceEvaluationState = currentState.priceEvaluationState.copy(
                            selectedItems = selectedItems
                        )
                    )
                )
            }

            override fun onMoreChipChecked(config: PriceEvaluationControl.Config) {
                showDialog {
                    // The dialog is built inside the showDialog receiver, so requireContext refers
                    // to the host fragment's context.
                    val dialog = DialogBuilder(
                        requireContext(),
                        PriceEvaluationDialog()
                    )
                    // As in converter, the candidate state is built from pricePaymentState, with
                    // only the dialog's selected items swapped in.
                    dialog.setConverter {
                        val updatedState = pricePaymentState.copy(
                            priceEvaluationState = pricePaymentState
                                .priceEvaluationState
                                .copy(selectedItems = it.selectedItems)
                        )
                        dialogChanges(updatedState)
                    }
                    dialog.setInitialState(
                        PriceEvaluationDialogState(
                            text = translations.get(ConstantsTranslationKeys.SEARCH_MASK_PRICE_EVALUATION_DIALOG_TEXT),
                            items = config.items,
                            selectedItems = currentState.priceEvaluationState.selectedItems,
                            onLinkClicked = {
                                activeDialog?.dialog?.dismiss()
                                activeDialog = null
                                openPriceEvaluationUrl(config)
                            },
                            remoteConfiguration = config.remoteConfiguration
                        )
                    )
                    dialog.setDialogTitle(config.title.toString())
                    dialog.buttons {
                        setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                        setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
                        // The positive action tracks the choice and returns a PriceEvaluation
                        // event with the dialog's selection; handleDialogEvent publishes it.
                        setOnPositiveAction {
                            searchFilterToggleTracker.trackPriceEvaluation()
                            SearchDialogEvents.PricePaymentDialogEvents.PriceEvaluation(it.selectedItems)
                        }
                    }
                    // Stored in activeDialog so onLinkClicked can dismiss it; the same object is
                    // returned as the DialogFragment that showDialog expects.
                    activeDialog = DialogBuilder.createDialog(dialog.build(), SearchDialogEvents::class)
                    activeDialog as DialogFragment
                }
            }
        }

    /**
     * A change of the finance control's selected index is stored in prefs per service type; it
     * publishes no state change.
     */
    private fun createPurchaseFinanceIndexListener(currentState: State) =
        object : PriceFinanceControl.ControlIndexChangedListener {
            override fun onControlIndexChanged(newSelectedIndex: Int) {
                purchaseFinancePrefs.setSelectedIndex(currentState.serviceType, selectedIndex = newSelectedIndex)
            }
        }

    private fun createPurchaseListener(currentState: State) =
        object : PriceFinanceControl.PurchaseListener {
            // The picked price range replaces priceFinanceState.priceRange whole; finance ranges
            // and other states stay as captured.
            override fun onRangeValueChanged(rangeValues: PriceFinanceControl.State.SelectedRange) {
                publishChange(
                    currentState.copy(
                        priceFinanceState = currentState.priceFinanceState.copy(
                            priceRange = rangeValues
                        )
                    )
                )
            }
        }

    /**
     * Called at the end of every update, so all listeners capture the state just rendered and
     * never an older one.
     */
    private fun applyListeners(state: State) {
        priceFinanceControl.setPurchaseFinanceListener(
            createFinanceListener(state),
            createPurchaseListener(state),
            createPurchaseFinanceIndexListener(state)
        )
        // Stored here so the dialog converters, which run later, read the same state these
        // listeners capture.
        pricePaymentState = state
        priceEvaluationControl.setPriceEvaluationControlListener(createPriceEvaluationListener(state))
        leasingControl.setSingleOptionCheckboxListener(createLeasingListener(state))
        superDealsControl.setSingleOptionCheckboxListener(createSuperDealsListener(state))
        vatDeductibleControl.setSingleOptionCheckboxListener(createVatDeductibleListener(state))
        smyleControl.setSingleOptionCheckboxListener(createSmyleListener(state))
    }

    /**
     * Shows the info dialog from the smyle checkbox's info icon; its more-info action tracks the
     * tap and opens the translated smyle URL in a custom tab.
     */
    private fun showSmyleInfoDialog() {
        val fragment = componentView.findFragment<SearchFiltersFragment>()

        OnlineCarInfoDialog.newInstance {
            smyleSearchFilterTracker.trackMoreInfoClick()
            // The fragment may no longer have a context when the action runs; in that case nothing
            // is opened.
            fragment.context?.let {
                customTabsHelper.showCustomTab(
                    context = it,
                    title = "",
                    url = translations.getTranslation(ConstantsTranslationKeys.HOME_TEASER_SMYLE_URL_ANDROID)
                )
            }
        }.also {
            // The dialog's canonical class name serves as its fragment tag.
            dialogOpenHelper.showDialogFragment(
                fragment.supportFragmentManager,
                it.javaClass.canonicalName,
                it
            )
        }
    }

    /**
     * The smyle, super deals and VAT deductible listeners each flip only the isSelected flag of
     * their own sub-state in the captured state.
     */
    private fun createSmyleListener(currentState: State) =
        object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(currentState.copy(smyleState = currentState.smyleState.copy(isSelected = isChecked)))
            }
        }

    private fun createSuperDealsListener(currentState: State) =
        object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    currentState.copy(
                        superDealsState = currentState.superDealsState.copy(
                            isSelected = isChecked
                        )
                    )
                )
            }
        }

    private fun createVatDeductibleListener(currentState: State) =
        object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    currentState.copy(
                        vatDeductibleState = currentState.vatDeductibleState.copy(
                            isSelected = isChecked
                        )
                    )
                )
            }
        }

    /**
     * Stores the host callbacks and config, looks up the child controls by id, and wires their
     * configs and tracking; listeners that change state are attached later, by update.
     */
    override fun bind(
        scope: CoroutineScope,
        publishChange: (State) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        config: PricePaymentComponent.Config,
        dialogChanges: (State) -> Search
    ) {
        this.config = config
        this.publishChange = publishChange
        this.coroutineScope = scope
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges
        contentView = componentView
        headLineControl = componentView.findViewById(R.id.headline_pricepayment)
        priceFinanceControl = componentView.findViewById(R.id.payment_rate_control)
        priceEvaluationControl = componentView.findViewById(R.id.price_evaluation_control)
        leasingControl = componentView.findViewById(R.id.leasing_control)
        superDealsControl = componentView.findViewById(R.id.super_deals_control)
        vatDeductibleControl = componentView.findViewById(R.id.vat_deductible_control)
        smyleControl = componentView.findViewById(R.id.smyle_control)
        toggleButton = componentView.findViewById(R.id.price_payment_toggle_control)
        // The icon tap and the headline tap are tracked as separate events for this component
        // type.
        headLineControl.bind(
            translations.get(ConstantsTranslationKeys.SEARCH_MASK_HEADLINE_PRICEPAYMENT),
            R.drawable.ic_price,
            { tracker.trackIconTapped(ComponentType.PRICE_PAYMENT) },
            { tracker.trackHeadLineTapped(ComponentType.PRICE_PAYMENT) })
        priceFinanceControl.bind(config.priceFinanceConfig)
        // These tracking hooks only report taps and typed minimum or maximum prices; state changes
        // arrive through the listeners set in applyListeners.
        priceFinanceControl.setClickOnFinanceListener {
            searchFilterToggleTracker.trackFinanceRate()
        }
        priceFinanceControl.setClickOnPurchaseListener {
            searchFilterToggleTracker.trackPurchasePrice()
        }
        priceFinanceControl.setInputTrackingListener(
            { searchFilterToggleTracker.trackMinPriceTyped() },
            { searchFilterToggleTracker.trackMaxPriceTyped() }
        )
        // The evaluation control's link action uses the config passed to this bind call, not one
        // from a later state.
        priceEvaluationControl.bind(config.priceEvaluationConfig) {
            openPriceEvaluationUrl(config.priceEvaluationConfig)
        }
        priceEvaluationControl.setOnClickListener {
            searchFilterToggleTracker.trackPriceEvaluation()
        }
        smyleControl.bind(config.smyleConfig)
        smyleControl.setOnClickListener {
            searchFilterToggleTracker.trackBuyOnline()
        }
        // The info icon handler is attached only when the awareness toggle is active at bind time.
        if (smyleAwarenessToggle.isActive()) {
            smyleControl.bindInfoIcon {
                showSmyleInfoDialog()
            }
        }

        // The info click listener checks the leasing toggle again on every click, so a tap does
        // nothing while that toggle is off.
        leasingControl.bind(config.leasingConfig, leasingInfoClickListener)
        leasingControl.setOnClickListener {
            searchFilterToggleTracker.trackLeasing()
        }
        superDealsControl.bind(config.superDealsConfig, superDealInfoClickListener)
        superDealsControl.setOnClickListener {
            searchFilterToggleTracker.trackSuperDeal()
        }
        // The VAT deductible control is bound without an info listener or tap tracking.
        vatDeductibleControl.bind(config.vatDeductibleConfig)
        // The toggle button shows or hides the five sub-controls below; the finance control and
        // the headline are not passed to doOnToggleChange and stay as they are.
        toggleComponent.bind(toggleButton, this)
        toggleComponent.doOnToggleChange { showSubControls, state ->
            priceEvaluationControl.toggle(showSubControls, state.priceEvaluationState)
            leasingControl.toggle(showSubControls, state.leasingState)
            superDealsControl.toggle(showSubControls, state.superDealsState)
            vatDeductibleControl.toggle(showSubControls, state.vatDeductibleState)
            smyleControl.toggle(showSubControls, state.smyleState)
        }
        // Tracks whether the user chose to show or hide the extra price and payment filters.
        toggleComponent.doOnClickListener { showFilters ->
            searchFilterToggleTracker.trackToggleChange(FilterOption.PRICE_PAYMENT, showFilters)
        }
    }

    /**
     * Receives the events that the positive buttons of this component's dialogs returned, along
     * with the component's current state, and publishes the state that follows from each one.
     */
    override fun handleDialogEvent(
        event: SearchDialogEvents,
        internalState: State
    ) {
        // Only the two price payment events are handled; events of any other type are ignored.
        when (event) {
            is SearchDialogEvents.PricePaymentDialogEvents.PriceEvaluation -> {
                publishChange(
                    internalState.copy(
                        priceEvaluationState = internalState.priceEvaluationState
                            .copy(selectedItems = event.selection)
                    )
                )
            }
            is SearchDialogEvents.PricePaymentDialogEvents.Finance -> {
                // The chosen range is copied into a new RangeChip and set as the only finance
                // selection, the same way converter builds its preview.
                publishChange(
                    internalState.copy(
                        priceFinanceState = internalState.priceFinanceState.copy(
                            financeRanges = internalState.priceFinanceState.financeRanges.copy(
                                selected = RangeChip(
                                    event.selection.from,
                                    event.selection.to
                                )
                            )
                        )
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Renders a new state: it reads the stored expand flag, updates each control, syncs the
     * toggle, and finally rebinds all listeners to this state.
     */
    override fun update(state: State) {
        // The expand flag is looked up per holder and service type, so switching service type can
        // change which sub-controls are shown.
        val showSubControls = toggleState.get(this, state.serviceType)
        // A new state means any stored evaluation dialog reference is dropped, so a later link
        // click inside an older dialog does not dismiss it.
        activeDialog = null
        priceFinanceControl.update(state.priceFinanceState)
        priceEvaluationControl.update(state.priceEvaluationState, showSubControls)
        leasingControl.update(state.leasingState, showSubControls)
        superDealsControl.update(state.superDealsState, showSubControls)
        vatDeductibleControl.update(state.vatDeductibleState, showSubControls)
        smyleControl.update(state.smyleState, showSubControls)
        toggleComponent.update(state, state.serviceType)
        // Run last, so listeners and pricePaymentState are set only after the controls show this
        // state.
        applyListeners(state)
    }

    /**
     * The Dagger-generated implementation passes the given view as componentView and injects every
     * other constructor argument.
     */
    @AssistedFactory
    interface Factory {
        fun create(componentView: View): PricePaymentViewHolder
    }
}
