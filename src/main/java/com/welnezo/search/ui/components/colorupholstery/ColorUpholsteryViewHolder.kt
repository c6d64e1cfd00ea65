/*
 * Drives the color-and-upholstery search widget. It binds a headline, four chip-group controls
 * (exterior color, exterior coating, interior color, upholstery) and a show-more/less toggle to a
 * component state, and turns user picks back into new states. bind must run first, because it
 * stores the publish, dialog and search-mapping callbacks and looks up the views and color
 * palettes that later calls read through lateinit fields. Each update saves the incoming state,
 * refreshes the controls and swatch loaders, and re-attaches chip listeners that publish copies of
 * that state with the new selection. Tapping a group's "more" chip opens a multiple-choice dialog
 * whose positive action yields an ExteriorColor, InteriorColor or Upholstery event, the same types
 * handleDialogEvent turns back into a published state.
 */
package com.welnezo.search.ui.components.colorupholstery

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View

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
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl.ChipGroupControlListener
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType.COLOR_UPHOLSTERY
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.SearchDialogEvents.ColorUpholsteryEvents.ExteriorColor
import com.welnezo.search.ui.components.basic.SearchDialogEvents.ColorUpholsteryEvents.InteriorColor
import com.welnezo.search.ui.components.basic.SearchDialogEvents.ColorUpholsteryEvents.Upholstery
import com.welnezo.search.ui.components.colorupholstery.utils.VehicleColorProvider
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.DialogHelper
import com.welnezo.search.ui.components.dialogs.ImageType
import com.welnezo.search.ui.components.dialogs.MultipleChoiceDialogView
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope

/**
 * Only componentView is supplied per instance through the assisted factory; translations, the
 * toggle, the color provider and the trackers come from injection.
 */
class ColorUpholsteryViewHolder @AssistedInject constructor(
    @param:Assisted override val componentView: View,
    private val translations: As24Translations,
    private val toggleComponent: ToggleComponent<ColorUpholsteryComponent.State, ColorUpholsteryViewHolder>,
    private val vehicleColorProvider: VehicleColorProvider,
    private val toggleState: ComponentControlToggle,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<ColorUpholsteryComponent.State, ColorUpholsteryComponent.Config,
    SearchDialogEvents> {

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): ColorUpholsteryViewHolder
    }

    /**
     * Assigned in bind; reading any of these lateinit fields before bind has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishChange: (ColorUpholsteryComponent.State) -> Unit
    private lateinit var showDialog: ((Fragment) -> DialogFragment) -> Unit
    private lateinit var dialogChanges: ((ColorUpholsteryComponent.State) -> Search)
    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var exteriorColorControl: ChipGroupControl
    private lateinit var exteriorCoatingControl: ChipGroupControl
    private lateinit var interiorColorControl: ChipGroupControl
    private lateinit var upholsteryControl: ChipGroupControl
    private lateinit var toggleButton: ToggleControlView

    /**
     * Palettes resolved from resources in bind. The plain arrays color unselected chips and every
     * dialog swatch, and the checked arrays color selected chips (see bodyColorsFor and
     * interiorColorsFor).
     */
    private lateinit var bodyColorArray: IntArray
    private lateinit var bodyColorCheckedArray: IntArray
    private lateinit var interiorColorArray: IntArray
    private lateinit var interiorColorCheckedArray: IntArray
    /**
     * Latest state passed to update. The converter functions build dialog search previews from it,
     * so they must not run before the first update.
     */
    private lateinit var colorUpholsteryState: ColorUpholsteryComponent.State

    /**
     * Maps dialog choice items back to plain labels, using a converter built from every label the
     * group offers, so the result matches the strings kept in selectedItems.
     */
    private fun choiceLabels(selection: List<ChoiceDialogState.ChoiceItem>, state: ChipGroupControl.State): List<String> {
        val converter = StringChoiceItemConvertible(state.allItems.map { item -> item.label })
        return selection.map { converter.fromChoiceItem(it) }
    }

    /**
     * Dialog converter: DialogHelper derives the group state the current dialog selection implies,
     * this is merged into the last updated state, and dialogChanges turns the result into a
     * Search.
     */
    internal fun converterExteriorColor(choice: ChoiceDialogState): Search {
        val exteriorColorState = DialogHelper.getSelectedState(choice, colorUpholsteryState.exteriorColorState)
        return dialogChanges(withExteriorColorState(exteriorColorState))
    }

    /**
     * Same flow as converterExteriorColor, for the interior color group.
     */
    internal fun converterInteriorColor(choice: ChoiceDialogState): Search {
        val interiorColorState = DialogHelper.getSelectedState(choice, colorUpholsteryState.interiorColorState)
        return dialogChanges(withInteriorColorState(interiorColorState))
    }

    /**
     * Same flow as converterExteriorColor, for the upholstery group.
     */
    internal fun converterUpholstery(choice: ChoiceDialogState): Search {
        val upholsteryState = DialogHelper.getSelectedState(choice, colorUpholsteryState.upholsteryState)
        return dialogChanges(withUpholsteryState(upholsteryState))
    }

    /**
     * The copy leaves the other groups exactly as they were in colorUpholsteryState.
     */
    private fun withExteriorColorState(exteriorColorState: ChipGroupControl.State): ColorUpholsteryComponent.State {
        return colorUpholsteryState.copy(exteriorColorState = exteriorColorState)
    }

    private fun withInteriorColorState(interiorColorState : ChipGroupControl.State): ColorUpholsteryComponent.State {
        return colorUpholsteryState.copy(interiorColorState = interiorColorState)
    }

    private fun withUpholsteryState(upholsteryState : ChipGroupControl.State): ColorUpholsteryComponent.State {
        return colorUpholsteryState.copy(upholsteryState = upholsteryState)
    }

    /**
     * Builds the dialog lazily: the create lambda runs only when showDialog invokes it with a host
     * fragment, and it uses state, colorArray and the mappers as they were when the chip was
     * tapped. A null colorArray makes the image loader return null for every item, so no swatches
     * appear; a null comparator keeps the state's item order.
     */
    private fun showColorDialog(
        config: ChipGroupControl.Config,
        state: ChipGroupControl.State,
        colorArray: IntArray? = null,
        comparator: Comparator<ChipGroupAdapter.ChipItem>? = null,
        dialogChangeMapper: (ChoiceDialogState) -> Search,
        eventMapper: (ChoiceDialogState) -> SearchDialogEvents.ColorUpholsteryEvents,
        onInputTextTapped: () -> Unit = {}
    ) {
        val create: (Fragment) -> DialogFragment = { masterFragment ->
            val view = MultipleChoiceDialogView()
            view.imageLoader = colorImageLoader(state) { colorArray }
            val builder = DialogBuilder<ChoiceDialogState>(
                masterFragment.requireContext(),
                view
            )

            val converter = StringChoiceItemConvertible(
                state
                    .allItems
                    .map {
                        it.label
                    }
            )

            builder.setConverter(dialogChangeMapper)

            val comparatorOrDefault = comparator ?: Comparator { _, _ -> 0 }
            builder.setInitialState(
                ChoiceDialogState(
                    allItems = state.allItems
                        .sortedWith(comparatorOrDefault)
                        .map {
                            // Items are sorted before conversion. The fallback comparator returns
                            // 0 for every pair and sortedWith is stable, so without a comparator
                            // the order of state.allItems is kept. Preselected items are converted
                            // from the selectedItems labels with the same converter.
                            converter.toChoiceItem(it.label)
                        },
                    selectedItems = state
                        .selectedItems
                        .map {
                            converter.toChoiceItem(it)
                        },
                    searchFilterMultipleChoice = true,
                    imageType = ImageType.ROUND(diameterInDP = DIALOG_COLOR_PREVIEW_DIAMETER_DP),
                    serviceType = state.serviceType,
                    onInputTextTapped = onInputTextTapped
                )
            )
            builder.setDialogTitle(config.title.toString())
            builder.buttons {
                // On confirm, eventMapper turns the final ChoiceDialogState into the event the
                // dialog emits; the mappers passed by the listeners also fire a tracking call at
                // this point.
                setOnPositiveAction(eventMapper)
                setPositiveButtonText(translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
                setNegativeButtonText(translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
            }
            DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
        }
        // Hands the factory to the host, which decides when and where the dialog is actually
        // created.
        showDialog(create)
    }

    /**
     * The listener keeps the state passed to setChipListeners. A chip change publishes a copy of
     * that snapshot with only exteriorColorState.selectedItems replaced.
     */
    private fun exteriorColorControlListener(state: ColorUpholsteryComponent.State) =
        object : ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(
                    state.copy(
                        exteriorColorState =
                        state.exteriorColorState.copy(selectedItems = selectedItems)
                    )
                )
            }

            // The exterior color dialog sorts items by label and colors every swatch from the
            // unchecked body palette, whatever is selected.
            override fun onMoreChipChecked(config: ChipGroupControl.Config) = showColorDialog(
                config = config,
                state = state.exteriorColorState,
                colorArray = bodyColorArray,
                comparator = compareBy<ChipGroupAdapter.ChipItem> { it.label },
                dialogChangeMapper = ::converterExteriorColor,
                eventMapper = { selection ->
                    searchFilterToggleTracker.trackExteriorColor()
                    ExteriorColor(selection.selectedItems)
                },
                onInputTextTapped = searchFilterToggleTracker::trackExteriorColor
            )
        }

    /**
     * Coating chips only publish selection changes; this group has no dialog.
     */
    private fun exteriorCoatingControlListener(state: ColorUpholsteryComponent.State) =
        object : ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(
                    state.copy(
                        exteriorCoatingState =
                        state.exteriorCoatingState.copy(selectedItems = selectedItems)
                    )
                )
            }

            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                // Exterior coating opens no dialog
            }
        }

    private fun getControlImageLoader(imageProvider: (String) -> Drawable?): ControlImageLoader =
        object : ControlImageLoader {
            override fun loadImageDrawable(itemId: String) = imageProvider(itemId)
        }

    /**
     * The returned loader yields null when the provider has no palette or when no item in state
     * has a label equal to itemId; otherwise it tints a color circle for that item's option. Item
     * ids are matched against labels, not option values.
     */
    private fun colorImageLoader(
        state: ChipGroupControl.State,
        colorArrayProvider: (String) -> IntArray?
    ): ControlImageLoader = getControlImageLoader { itemId: String ->
        val colorArray = colorArrayProvider(itemId) ?: return@getControlImageLoader null
        val item = state.allItems.firstOrNull { it.label == itemId } ?: return@getControlImageLoader null
        colorDrawable(item, colorArray)
    }

    /**
     * Example: with selectedItems ["Red"], the "Red" chip draws from bodyColorCheckedArray and
     * "Blue" from bodyColorArray.
     */
    private fun bodyColorsFor(state: ChipGroupControl.State, itemId: String): IntArray =
        if (state.selectedItems.any { it == itemId }) bodyColorCheckedArray else bodyColorArray

    private fun interiorColorsFor(state: ChipGroupControl.State, itemId: String): IntArray =
        if (state.selectedItems.any { it == itemId }) interiorColorCheckedArray else interiorColorArray

    private fun interiorColorControlListener(state: ColorUpholsteryComponent.State) =
        object : ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(
                    state.copy(
                        interiorColorState =
                        state.interiorColorState.copy(selectedItems = selectedItems)
                    )
                )
            }

            // Interior dialog items sort by label, with the option whose value equals
            // INTERIOR_OTHER_COLOR_ID pushed after the rest. Example: Beige, Other (value "5"),
            // Black sorts to Beige, Black, Other.
            override fun onMoreChipChecked(config: ChipGroupControl.Config) = showColorDialog(
                config = config,
                state = state.interiorColorState,
                colorArray = interiorColorArray,
                comparator = Comparator { lhs, rhs ->

                    if (lhs.option.value == INTERIOR_OTHER_COLOR_ID) {
                        // A positive result places lhs after rhs, so the "other" option moves
                        // toward the end.
                        return@Comparator 1
                    }
                    if (rhs.option.value == INTERIOR_OTHER_COLOR_ID) {
                        return@Comparator -1
                    }

                    lhs.label.compareTo(rhs.label)
                },
                dialogChangeMapper = ::converterInteriorColor,
                eventMapper = { selection ->
                    searchFilterToggleTracker.trackInteriorColor()
                    InteriorColor(selection.selectedItems)
                },
                onInputTextTapped = searchFilterToggleTracker::trackInteriorColor
            )
        }

    /**
     * Returns null when the color provider gives no color for the option. mutate() gives this
     * drawable its own state, so tinting it leaves other color_circle instances untouched. If the
     * drawable is not a LayerDrawable, or its foreground layer is not a GradientDrawable, it is
     * returned untinted.
     */
    private fun colorDrawable(item: ChipGroupAdapter.ChipItem, colorArray: IntArray): Drawable? {
        val targetColor = vehicleColorProvider.getColorForOption(option = item.option, colorArray = colorArray)
            ?: return null
        val drawable = ContextCompat.getDrawable(componentView.context, R.drawable.color_circle)?.mutate()
        val layers = drawable as? LayerDrawable
        val foreground = layers?.findDrawableByLayerId(R.id.foreground)
        val gradient = foreground as? GradientDrawable
        gradient?.setColor(targetColor)
        return drawable
    }

    /**
     * Called at the end of every update, replacing all four listeners so they copy the newest
     * state.
     */
    private fun setChipListeners(state: ColorUpholsteryComponent.State) {
        exteriorColorControl.setChipListener(exteriorColorControlListener(state))
        exteriorCoatingControl.setChipListener(exteriorCoatingControlListener(state))
        interiorColorControl.setChipListener(interiorColorControlListener(state))
        upholsteryControl.setChipListener(upholsteryControlListener(state))
    }

    private fun upholsteryControlListener(state: ColorUpholsteryComponent.State) =
        object : ChipGroupControlListener {
            override fun onChipsChecked(selectedItems: List<String>) {
                publishChange(
                    state.copy(
                        upholsteryState =
                        state.upholsteryState.copy(selectedItems = selectedItems)
                    )
                )
            }

            // Upholstery passes no colorArray, so its dialog shows no swatches. Options whose
            // value is UPHOLSTERY_OTHER_ID sort last and the rest sort by label.
            override fun onMoreChipChecked(config: ChipGroupControl.Config) {
                showColorDialog(
                    config = config,
                    state = state.upholsteryState,
                    comparator = Comparator { lhs, rhs ->
                        if (lhs.option.value == UPHOLSTERY_OTHER_ID) {
                            return@Comparator 1
                        }
                        if (rhs.option.value == UPHOLSTERY_OTHER_ID) {
                            return@Comparator -1
                        }
                        lhs.label.compareTo(rhs.label)
                    },
                    dialogChangeMapper = ::converterUpholstery,
                    eventMapper = { selection ->
                        searchFilterToggleTracker.trackUpholstery()
                        Upholstery(selection.selectedItems)
                    },
                    onInputTextTapped = searchFilterToggleTracker::trackUpholstery
                )
            }
        }

    /**
     * Must run before update and before any listener or dialog callback fires, because it fills
     * every lateinit field.
     */
    override fun bind(
        scope: CoroutineScope,
        publishChange: (ColorUpholsteryComponent.State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: ColorUpholsteryComponent.Config,
        dialogChanges: (ColorUpholsteryComponent.State) -> Search,
    ) {
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        headLineControl = componentView.findViewById(R.id.headline_color_upholstery)
        exteriorColorControl = componentView.findViewById(R.id.exterior_color_control)
        exteriorCoatingControl = componentView.findViewById(R.id.exterior_coating_control)
        interiorColorControl = componentView.findViewById(R.id.interior_color_control)
        upholsteryControl = componentView.findViewById(R.id.upholstery_control)
        toggleButton = componentView.findViewById(R.id.toggle_control_color_upholstery)
        // Palettes are read once per bind and then reused by the image loaders built in update and
        // in the dialogs.
        bodyColorArray = componentView.resources.getIntArray(R.array.body_colors)
        bodyColorCheckedArray = componentView.resources.getIntArray(R.array.body_colors_checked)
        interiorColorArray = componentView.resources.getIntArray(R.array.interior_color)
        interiorColorCheckedArray = componentView.resources.getIntArray(R.array.interior_color_checked)

        headLineControl.bind(
            title = translations.get(ConstantsTranslationKeys.SEARCH_MASK_HEADLINE_COLORANDUPHOLSTERY),
            imageResource = R.drawable.ic_color_upholstery,
            headlineIconClick = { tracker.trackIconTapped(COLOR_UPHOLSTERY) },
            widgetHeadLineClick = { tracker.trackHeadLineTapped(COLOR_UPHOLSTERY) }
        )
        exteriorColorControl.bind(config.exteriorColorConfig)
        // A click on a group only reports tracking; selection changes arrive through the chip
        // listeners.
        exteriorColorControl.setOnClickListener {
            searchFilterToggleTracker.trackExteriorColor()
        }

        exteriorCoatingControl.bind(config.exteriorCoatingConfig)
        exteriorCoatingControl.setOnClickListener {
            searchFilterToggleTracker.trackExteriorCoating()
        }

        interiorColorControl.bind(config.interiorColorConfig)
        interiorColorControl.setOnClickListener {
            searchFilterToggleTracker.trackInteriorColor()
        }

        upholsteryControl.bind(config.upholsteryConfig)
        upholsteryControl.setOnClickListener {
            searchFilterToggleTracker.trackUpholstery()
        }

        // The toggle expands or collapses all four groups together, handing each group its own
        // slice of the state the toggle component passes.
        toggleComponent.bind(toggleButton, this)
        toggleComponent.doOnToggleChange { checked, state ->
            exteriorColorControl.toggle(checked, state.exteriorColorState)
            exteriorCoatingControl.toggle(checked, state.exteriorCoatingState)
            interiorColorControl.toggle(checked, state.interiorColorState)
            upholsteryControl.toggle(checked, state.upholsteryState)
        }
        // Reports the toggle click for the color-upholstery filter option, along with the value
        // the toggle component supplies.
        toggleComponent.doOnClickListener {
            searchFilterToggleTracker.trackToggleChange(FilterOption.COLOR_UPHOLSTERY, it)
        }
    }

    /**
     * Rebuilds the matching group's selectedItems from the dialog's choice items, keeps every
     * other group of internalState, and publishes the result. It reads internalState, not
     * colorUpholsteryState, and ignores any other event type.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: ColorUpholsteryComponent.State) {
        when (event) {
            is ExteriorColor -> {
                val selection = choiceLabels(event.selection, internalState.exteriorColorState)
                val exteriorColorState = internalState.exteriorColorState.copy(selectedItems = selection)
                publishChange(internalState.copy(exteriorColorState = exteriorColorState))
            }

            is InteriorColor -> {
                val selection = choiceLabels(event.selection, internalState.interiorColorState)
                val interiorColorState = internalState.interiorColorState.copy(selectedItems = selection)
                publishChange(internalState.copy(interiorColorState = interiorColorState))
            }

            is Upholstery -> {
                val selection = choiceLabels(event.selection, internalState.upholsteryState)
                val upholsteryState = internalState.upholsteryState.copy(selectedItems = selection)
                publishChange(internalState.copy(upholsteryState = upholsteryState))
            }
            else -> {}
        }
    }

    /**
     * Stores the state for later dialog conversions and reads the toggle's expanded flag for this
     * holder and service type. Every control is updated with that flag. The color groups get a
     * fresh image loader bound to this state's selection, so swatches switch palettes as chips are
     * checked. Listeners are re-attached last so that they capture this state.
     */
    override fun update(state: ColorUpholsteryComponent.State) {
        this.colorUpholsteryState = state
        val toggledOn = toggleState.get(this, state.serviceType)

        exteriorColorControl.apply {
            val exteriorColorState = state.exteriorColorState
            controlImageLoader = colorImageLoader(exteriorColorState) { itemId ->
                bodyColorsFor(exteriorColorState, itemId)
            }
            update(state.exteriorColorState, toggledOn)
        }

        exteriorCoatingControl.update(
            state.exteriorCoatingState,
            toggledOn
        )

        interiorColorControl.apply {
            val interiorColorState = state.interiorColorState
            controlImageLoader = colorImageLoader(interiorColorState) { itemId ->
                interiorColorsFor(interiorColorState, itemId)
            }
            update(state.interiorColorState, toggledOn)
        }

        upholsteryControl.update(
            state.upholsteryState,
            toggledOn
        )

        toggleComponent.update(state, state.serviceType)

        setChipListeners(state)
    }

    private companion object {
        /**
         * Diameter in dp of the round color previews in the dialogs.
         */
        const val DIALOG_COLOR_PREVIEW_DIAMETER_DP = 20
        /**
         * Option value that the interior color comparator places after the other options.
         */
        const val INTERIOR_OTHER_COLOR_ID = "5"
        /**
         * Option value that the upholstery comparator places after the other options.
         */
        const val UPHOLSTERY_OTHER_ID = "OT"
    }
}
