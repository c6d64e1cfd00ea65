/*
 * Drives the offer-details search filter section, which holds a headline, a chip group for max
 * days online, a pictures-only checkbox and a show/hide toggle, all looked up inside
 * componentView. bind must run first, because it stores the publishChange and showDialog callbacks
 * and finds the controls that update, the listeners and the dialog rely on. Each update stores the
 * state, pushes its parts into the controls and the toggle, and then rebinds the listeners so they
 * copy from that state. Chip checks and the single-choice dialog both publish a copy of the state
 * with new max-days-online selections, and the dialog's OK result returns through
 * handleDialogEvent.
 */
package com.welnezo.search.ui.components.offerdetails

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
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.SingleChoiceDialogView
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Built through the assisted Factory, so callers pass only the view and the remaining dependencies
 * are injected.
 */
@StabilityInferred(parameters = 0)
class OfferDetailsViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: As24Translations,
    private val toggleComponent: ToggleComponent<OfferDetailsComponent.State, OfferDetailsViewHolder>,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<OfferDetailsComponent.State, OfferDetailsComponent.Config, SearchDialogEvents> {

    /**
     * Set in bind; any listener or handleDialogEvent call before bind throws because this lateinit
     * is still unset.
     */
    internal lateinit var publishChange: (OfferDetailsComponent.State) -> Unit
    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var maxDaysOnlineControl: ChipGroupControl
    private lateinit var adsWithPicturesOnlyControl: SingleOptionCheckbox
    private lateinit var toggleButton: ToggleControlView
    /**
     * Takes a builder that runs with a Fragment receiver and returns the DialogFragment to show.
     */
    private lateinit var showDialog: (Fragment.() -> DialogFragment) -> Unit
    /**
     * Holds the last state given to update; null until the first update.
     */
    private var state: OfferDetailsComponent.State? = null

    /**
     * The listener gets the state snapshot and this holder, and publishChange is internal, so the
     * listener can reach it.
     */
    private fun createAdsWithPicturesOnlyListener(state: OfferDetailsComponent.State) = AdsWithPicturesOnlyControlListener(state, this)

    /**
     * Captures the state it was created with; because update rebinds it, this is the state from
     * the latest update.
     */
    private fun createMaxDaysOnlineListener(state: OfferDetailsComponent.State) = object : ChipGroupControl.ChipGroupControlListener {
        override fun onChipsChecked(selectedItems: List<String>) {
            // Only selectedItems changes and every other field carries over, so checking ["7"]
            // leaves adsWithPictureOnlyState untouched.
            val newState = state.copy(
                maxDaysOnlineState = state.maxDaysOnlineState.copy(
                    selectedItems = selectedItems
                )
            )
            publishChange(newState)
        }

        override fun onMoreChipChecked(config: ChipGroupControl.Config) {
            // The "more" chip opens the full list in a dialog instead of changing the selection
            // directly.
            showMaxDaysOnlineDialog(config, state)
        }
    }

    /**
     * Called from update so the listeners never copy from an older snapshot, which would publish
     * stale values and undo other changes.
     */
    private fun bindControlListeners(state: OfferDetailsComponent.State) {
        maxDaysOnlineControl.setChipListener(createMaxDaysOnlineListener(state))
        adsWithPicturesOnlyControl.singleOptionCheckboxListener = createAdsWithPicturesOnlyListener(state)
    }

    override fun bind(
        scope: CoroutineScope,
        publishChange: (OfferDetailsComponent.State) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        config: OfferDetailsComponent.Config,
        dialogChanges: (OfferDetailsComponent.State) -> Search
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        // These ids must exist in componentView's layout, or the non-null lateinit assignments
        // fail.
        headLineControl = componentView.findViewById(R.id.headline_offerDetails)
        maxDaysOnlineControl = componentView.findViewById(R.id.chipGroup_maxDaysOnline)
        adsWithPicturesOnlyControl = componentView.findViewById(R.id.checkbox_adsWithPicturesOnly)
        toggleButton = componentView.findViewById(R.id.toggle_offerDetails)

        headLineControl.bind(
            title = translations.get(ConstantsTranslationKeys.SEARCHFORM_HEADER_LISTINGDETAILS_LABEL),
            imageResource = R.drawable.ic_offer_details,
            { tracker.trackIconTapped(ComponentType.OFFER_DETAILS) },
            { tracker.trackHeadLineTapped(ComponentType.OFFER_DETAILS) }
        )
        maxDaysOnlineControl.bind(config.maxDaysOnlineConfig)
        // Click listeners here only track; selection changes arrive through the chip listener set
        // in update.
        maxDaysOnlineControl.setOnClickListener {
            searchFilterToggleTracker.trackDaysOnline()
        }
        adsWithPicturesOnlyControl.bind(config.adsWithPictureOnlyConfig)
        adsWithPicturesOnlyControl.setOnClickListener {
            searchFilterToggleTracker.trackOnlyAdsWithPics()
        }

        toggleComponent.bind(toggleButton, this)
        // On each toggle change, both controls get the show flag together with their own part of
        // the toggle component's state.
        toggleComponent.doOnToggleChange { show, state ->
            maxDaysOnlineControl.toggle(show, state.maxDaysOnlineState)
            adsWithPicturesOnlyControl.toggle(show, state.adsWithPictureOnlyState)
        }
        toggleComponent.doOnClickListener { show ->
            searchFilterToggleTracker.trackToggleChange(FilterOption.OFFER_DETAILS, show)
        }
    }

    /**
     * The lambda runs later with a Fragment receiver, so requireContext refers to that fragment's
     * context.
     */
    internal fun showMaxDaysOnlineDialog(config: ChipGroupControl.Config, state: OfferDetailsComponent.State) = showDialog {
        SingleChoiceDialogView().let {
            DialogBuilder<ChoiceDialogState>(requireContext(), it).let { builder ->
                builder.setInitialState(state.maxDaysOnlineState.let { chipGroupState ->
                    val converter =
                        StringChoiceItemConvertible(chipGroupState.allItems.map { chipItem -> chipItem.label })
                    // Single choice is set both here, with multiple choice off, and below through
                    // setSingleChoice(true).
                    ChoiceDialogState(
                        allItems = chipGroupState.allItems.map { chipItem ->
                            converter.toChoiceItem(chipItem.label)
                        },
                        selectedItems = chipGroupState.selectedItems.map { selection -> converter.toChoiceItem(selection) },
                        searchFilterMultipleChoice = false,
                        serviceType = state.serviceType
                    )
                })
                builder.setDialogTitle(config.title.toString())
                builder.additional {
                    setSingleChoice(true)
                }
                builder.buttons {
                    // OK turns the chosen items into a MaxDaysOnline event for handleDialogEvent;
                    // cancel sets no action here.
                    setOnPositiveAction { choices ->
                        SearchDialogEvents.OfferDetailsEvents.MaxDaysOnline(choices.selectedItems)
                    }
                    setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                    setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
                }
                // Events are typed as SearchDialogEvents, which matches the parameter type of
                // handleDialogEvent.
                DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
            }
        }
    }

    /**
     * Works from the internalState the caller passes in, not from the stored field; every other
     * event is ignored.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: OfferDetailsComponent.State) {
        when (event) {
            is SearchDialogEvents.OfferDetailsEvents.MaxDaysOnline -> {
                val allDataOfThisDialog = internalState.maxDaysOnlineState
                // The converter is rebuilt from the current allItems, so if the labels changed
                // after the dialog opened, the mapping uses the new list.
                val converter = StringChoiceItemConvertible(allDataOfThisDialog.allItems.map { chipItem -> chipItem.label })
                // Maps each choice back to its label string, replacing the whole previous
                // selection rather than adding to it.
                val selectedOfDialog = event.selection.map(converter::fromChoiceItem)
                val maxDaysOnlineState = internalState.maxDaysOnlineState.copy(
                    selectedItems = selectedOfDialog
                )
                val newState = internalState.copy(
                    maxDaysOnlineState = maxDaysOnlineState
                )
                publishChange(newState)
            }
            else -> {}
        }
    }

    /**
     * Order matters: store the state, update both controls, pass the toggle its state and service
     * type, then rebind the listeners to this state.
     */
    override fun update(state: OfferDetailsComponent.State) {
        this@OfferDetailsViewHolder.state = state
        maxDaysOnlineControl.update(state.maxDaysOnlineState)
        adsWithPicturesOnlyControl.update(state.adsWithPictureOnlyState)
        toggleComponent.update(state, state.serviceType)
        bindControlListeners(state)
    }

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): OfferDetailsViewHolder
    }
}
