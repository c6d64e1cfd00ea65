/*
 * Connects the environment section of a search form to an immutable EnvironmentComponent.State:
 * emission class chips, emission label chips, and particulate filter and catalytic converter
 * checkboxes. bind must run first, because it stores the callbacks, looks up the child views,
 * applies the static config and wires the show-more toggle. Each later update pushes a new state
 * into the controls and registers listeners that copy that state with the user's change and pass
 * it to publishChange. Choosing the emission class "more" chip opens a single-choice dialog whose
 * positive action yields an EnvironmentClass event, which handleDialogEvent turns back into
 * selected labels and publishes.
 */
package com.welnezo.search.ui.components.environment

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.colorupholstery.utils.VehicleColorProvider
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
 * Dagger supplies componentView through Factory.create and injects every other constructor
 * argument.
 */
@StabilityInferred(parameters = 0)
class EnvironmentViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    internal val translations: As24Translations,
    private val toggleComponent: ToggleComponent<EnvironmentComponent.State, EnvironmentViewHolder>,
    private val toggleState: ComponentControlToggle,
    private val vehicleColorProvider: VehicleColorProvider,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<EnvironmentComponent.State, EnvironmentComponent.ComponentConfig, SearchDialogEvents> {
    /**
     * The controls are nullable because findViewById may return null, and every use goes through a
     * safe call, so a view missing from the layout is skipped rather than crashing.
     */
    private var headlineControl: WidgetHeadLineControl? = null
    private var particulateFilterCheckbox: SingleOptionCheckbox? = null
    private var catalyticConverterCheckbox: SingleOptionCheckbox? = null
    private var emissionClassControl: ChipGroupControl? = null
    private var emissionLabelControl: ChipGroupControl? = null
    private lateinit var toggleButton: ToggleControlView
    private var scope: CoroutineScope? = null
    /**
     * This is assigned only in bind, so an update listener firing before bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishChange: (EnvironmentComponent.State) -> Unit
    /**
     * This is rewritten on every update and read only when the dialog is built, so the dialog
     * lists the newest emission class items rather than those captured by the listener.
     */
    private lateinit var currentState: EnvironmentComponent.State
    private var config: EnvironmentComponent.ComponentConfig? = null
    private lateinit var showDialog: (dialogCreator: (fragment: Fragment) -> DialogFragment) -> Unit
    /**
     * The array is loaded once per bind, and the emission label image loader returns it for every
     * chip id.
     */
    private lateinit var emissionLabelColorArray: IntArray

    override fun bind(
        scope: CoroutineScope,
        publishChange: (EnvironmentComponent.State) -> Unit,
        showDialog: (dialogCreator: (fragment: Fragment) -> DialogFragment) -> Unit,
        config: EnvironmentComponent.ComponentConfig,
        dialogChanges: (appState: EnvironmentComponent.State) -> Search
    ) {
        this.config = config
        this.publishChange = publishChange
        this.scope = scope
        this.showDialog = showDialog
        emissionLabelColorArray = componentView.resources.getIntArray(R.array.emission_label_color)
        headlineControl = componentView.findViewById(R.id.headline_environment)
        emissionClassControl = componentView.findViewById(R.id.emission_class)
        emissionLabelControl = componentView.findViewById(R.id.emission_label)
        particulateFilterCheckbox = componentView.findViewById(R.id.particulate_filter_control)
        catalyticConverterCheckbox = componentView.findViewById(R.id.catalytic_converter_control)
        toggleButton = componentView.findViewById(R.id.environment_data_toggle)

        // Tapping the headline or its icon only records tracking and changes no state.
        headlineControl?.bind(
            title = translations.getTranslation(ConstantsTranslationKeys.SEARCH_MASK_ENERGYCONSUMPTION_HEADLINE),
            imageResource = R.drawable.ic_environment,
            headlineIconClick = {
                tracker.trackIconTapped(ComponentType.ENVIRONMENT)
            },
            widgetHeadLineClick = {
                tracker.trackHeadLineTapped(ComponentType.ENVIRONMENT)
            }
        )

        // These click listeners only send tracking, while selection changes reach publishChange
        // through the listeners that update installs.
        emissionClassControl?.bind(config.emissionClass)
        emissionClassControl?.setOnClickListener {
            searchFilterToggleTracker.trackEmissionClass()
        }

        emissionLabelControl?.bind(config.emissionLabel)
        emissionLabelControl?.setOnClickListener {
            searchFilterToggleTracker.trackEmissionLabel()
        }

        particulateFilterCheckbox?.bind(config.particulateFilter)
        particulateFilterCheckbox?.setOnClickListener {
            searchFilterToggleTracker.trackParticuleFilter()
        }

        catalyticConverterCheckbox?.bind(config.catalyticConverter)
        catalyticConverterCheckbox?.setOnClickListener {
            searchFilterToggleTracker.trackCatalyseConverter()
        }


        // On a show-more toggle change, each control receives the toggle value and its own slice
        // of the state the toggle reports.
        toggleComponent.bind(toggleButton, this)
        toggleComponent.doOnToggleChange { toggleState, state ->
            emissionClassControl?.toggle(toggleState, state.emissionClass)
            emissionLabelControl?.toggle(toggleState, state.emissionLabel)
            particulateFilterCheckbox?.toggle(toggleState, state.particulateFilter)
            catalyticConverterCheckbox?.toggle(toggleState, state.catalyticConverter)
        }
        // Only tracking happens here, tagged with the ENERGY_CONSUMPTION filter option.
        toggleComponent.doOnClickListener { toggleState ->
            searchFilterToggleTracker.trackToggleChange(FilterOption.ENERGY_CONSUMPTION, toggleState)
        }
    }

    override fun handleDialogEvent(
        event: SearchDialogEvents,
        internalState: EnvironmentComponent.State
    ) {
        // Only emission class dialog results are handled, and any other SearchDialogEvents value
        // is ignored.
        when(event) {
            is SearchDialogEvents.EnvironmentDialogEvents.EnvironmentClass -> {
                val allItems = internalState.emissionClass.allItems
                // The converter is built from the labels of all items, so it can map the dialog's
                // choice items back to the same label strings that selectedItems holds.
                val getStringFromChoiceItem = StringChoiceItemConvertible(allItems.map { it.label })

                val selection = event.selection
                val selectedItems = selection.map { item ->
                    getStringFromChoiceItem.fromChoiceItem(item)
                }
                // Only selectedItems is taken from this copy, so the remaining chip state fields
                // stay as they are in internalState.
                val envState = internalState.emissionClass.copy(selectedItems = selectedItems)
                publishChipState(internalState) {
                    it.copy(
                        selectedItems = envState.selectedItems
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * This applies the transform to the emission class chip state alone and publishes a whole
     * State copy, leaving the other fields as they were.
     */
    private fun publishChipState(
        internalState: EnvironmentComponent.State,
        stateChange: (ChipGroupControl.State) -> ChipGroupControl.State
    ) {
        publishChange(internalState.copy(emissionClass = stateChange(internalState.emissionClass)))
    }

    /**
     * Every update replaces all listeners, and each new listener closes over this call's state, so
     * a published change is based on the latest state passed in.
     */
    override fun update(state: EnvironmentComponent.State) {
        currentState = state
        // The value from the toggle store for this holder and service type is passed as the active
        // flag to every control's update.
        val active = toggleState.get(this, state.serviceType)
        emissionClassControl?.update(state.emissionClass, active)
        emissionClassControl?.setChipListener(object : ChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(
                    state.copy(
                        emissionClass = state.emissionClass.copy(selectedItems = selectedItems)
                    )
                )
            }

            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                // showDialog receives a creator function, and the caller supplies the Fragment
                // whose context builds the dialog.
                showDialog { fragment ->
                    val builder = DialogBuilder(fragment.requireContext(), SingleChoiceDialogView())
                    val emissionClass = currentState.emissionClass

                    val allItems = emissionClass.allItems
                    val getStringFromChoiceItem = StringChoiceItemConvertible(allItems.map { it.label })

                    builder.setInitialState(
                        ChoiceDialogState(
                            allItems = emissionClass.allItems.map {
                                getStringFromChoiceItem.toChoiceItem(it.label)
                            },
                            selectedItems = emissionClass.selectedItems.map {
                                getStringFromChoiceItem.toChoiceItem(it)
                            },
                            serviceType = state.serviceType
                        )
                    )

                    builder.setDialogTitle(config.title.toString())

                    builder.additional {
                        // Single choice means the dialog returns at most the one picked item,
                        // which handleDialogEvent publishes as the whole selection.
                        setSingleChoice(true)
                    }
                    builder.buttons {
                        // The returned event carries the dialog's selected choice items, and
                        // handleDialogEvent maps an event of this type back to labels.
                        setOnPositiveAction { choiceState ->
                            searchFilterToggleTracker.trackEmissionClass()
                            SearchDialogEvents.EnvironmentDialogEvents.EnvironmentClass(choiceState.selectedItems)
                        }
                        setPositiveButtonText(translations[ConstantsTranslationKeys.GENERAL_OK_LABEL])
                        setNegativeButtonText(translations[ConstantsTranslationKeys.GENERAL_CANCEL_LABEL])
                    }
                    DialogBuilder.createDialog(
                        builder.build(),
                        SearchDialogEvents::class
                    )
                }
            }
        })
        // The image loader is assigned before update runs on the emission label control.
        emissionLabelControl?.controlImageLoader =
            state.emissionLabel.chipImageLoader {
                emissionLabelColorArray
            }
        emissionLabelControl?.update(state.emissionLabel, active)
        emissionLabelControl?.setChipListener(object : ChipGroupControl.ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(state.copy(emissionLabel = state.emissionLabel.copy(selectedItems = selectedItems)))
            }
            // no more chip
            override fun onMoreChipChecked(config: ChipGroupControl.Config) {}
        })
        particulateFilterCheckbox?.update(state.particulateFilter,active)
        particulateFilterCheckbox?.setSingleOptionCheckboxListener(object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                // The checked flag is passed as the first positional argument to the state's copy.
                publishChange(state.copy(particulateFilter = state.particulateFilter.copy(isChecked)))
            }
        })
        catalyticConverterCheckbox?.update(state.catalyticConverter, active)
        catalyticConverterCheckbox?.setSingleOptionCheckboxListener(object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(state.copy(catalyticConverter = state.catalyticConverter.copy(isChecked)))
            }
        })
        toggleComponent.update(state, state.serviceType)
    }

    /**
     * For a chip id, the loader takes the colour array, finds the chip whose label equals the id
     * and builds a tinted circle. It returns null when the array is null, when no label matches,
     * or when no colour is found. For example, id "X" with a chip labelled "X" yields a circle
     * coloured by vehicleColorProvider for that chip's option.
     */
    private fun ChipGroupControl.State.chipImageLoader(
        chipToColorArray: (String) -> IntArray?
    ) : ControlImageLoader =
        getControlImageLoader { controlId ->
            chipToColorArray(controlId)?.let { colors ->
                allItems.find { chipItem ->
                    chipItem.label == controlId
                }?.let { chipItem ->
                    colorCircleDrawable(chipItem, colors)
                }
            }
        }

    /**
     * Without a colour the result is null. If the drawable is not a LayerDrawable, or has no
     * GradientDrawable foreground layer, it is returned untinted.
     */
    private fun colorCircleDrawable(
        chipItem: ChipGroupAdapter.ChipItem,
        colors: IntArray
    ) : Drawable? {
        val colorInt = vehicleColorProvider.getColorForOption(
            chipItem.option,
            colors
        ) ?: return null
        // mutate() keeps the setColor call from altering the shared constant state of other
        // drawables loaded from the same resource.
        val colorCircleDrawable = ContextCompat.getDrawable(
            componentView.context,
            R.drawable.color_circle
        )?.mutate()
        val layerDrawable = (colorCircleDrawable as? LayerDrawable)
        (layerDrawable?.findDrawableByLayerId(R.id.foreground) as? GradientDrawable)
            ?.setColor(colorInt)
        return colorCircleDrawable
    }

    /**
     * This wraps a lambda as a ControlImageLoader, so loadImageDrawable simply calls imageProvider
     * with the item id.
     */
    private fun getControlImageLoader(imageProvider: (String) -> Drawable?) : ControlImageLoader =
        object : ControlImageLoader {
            override fun loadImageDrawable(itemId: String) = imageProvider(itemId)
        }

    @AssistedFactory
    interface Factory {
        fun create(componentView: View) : EnvironmentViewHolder
    }
}
