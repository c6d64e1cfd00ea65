/*
 * Builds dialog fragments for chip filters: a multiple-choice list and a from/to range picker.
 * Each function makes its view, wraps it in a DialogBuilder tied to the fragment's context, sets a
 * converter from dialog state to a Search, and seeds the initial state from the chip group state.
 * It then sets the title and OK/Cancel texts, and wraps the built dialog with SearchDialogEvents
 * as its event type. Because requireContext() is used, the fragment must be attached when either
 * function is called.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.dialogs

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.serialization.LabelFormatter
import com.welnezo.core.types.ServiceType
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.filterui.ui.chipgroup.toOptions
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.components.choiceConverter
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.ChoiceItemConvertible
import com.welnezo.search.ui.components.dialogs.MultipleChoiceDialogView

/**
 * The image loader and the view mutation are optional and are handed to the view as they are, so
 * null leaves those hooks unset.
 */
fun Fragment.multipleChoiceChipDialog(
    translations: GeneralFilterTranslations,
    state: ChipGroupControl.State,
    config: ChipGroupControl.Config,
    controlImageLoader: ControlImageLoader? = null,
    textViewMutation: ((AppCompatImageView, String, ServiceType) -> Unit)? = null,
    basicDataConverter: (ChoiceDialogState) -> Search,
    onPositive: (ChoiceDialogState) -> SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent
): DialogFragment {
    val view = MultipleChoiceDialogView().apply {
        imageLoader = controlImageLoader
        viewMutation = textViewMutation
    }
    val builder = DialogBuilder(requireContext(), view)
    // All items are converted by their label and selected items as they stand, both through the
    // same converter, so both lists hold choice items built from strings in the same way.
    val convertible: ChoiceItemConvertible<String> = choiceConverter()
    builder.setConverter(basicDataConverter)
    builder.setInitialState(
        ChoiceDialogState(
            allItems = state.allItems.map { convertible.toChoiceItem(it.label) },
            selectedItems = state.selectedItems.map { convertible.toChoiceItem(it) },
            serviceType = state.serviceType
        )
    )
    // The string template passes the title as text whatever its declared type.
    builder.setDialogTitle("${config.title}")
    builder.buttons {
        // The positive action yields whatever event onPositive builds from the dialog's final
        // state.
        setOnPositiveAction { onPositive(it) }
        setPositiveButtonText(translations.generalOk)
        setNegativeButtonText(translations.generalCancel)
    }
    return DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
}

/**
 * Range counterpart of the choice dialog, where the user picks a lower and an upper bound from two
 * option lists.
 */
fun Fragment.rangedInputDialog(
    translations: GeneralFilterTranslations,
    state: RangeChipGroupState,
    labelFormatter: LabelFormatter? = null,
    basicRangeConverter: (RangeDialogState) -> Search,
    onPositive: (RangeDialogState) -> SearchDialogEvents
): DialogFragment {
    val view = RangeDialogView().apply {
        this.labelFormatter = labelFormatter
    }
    val builder = DialogBuilder(requireContext(), view)
    builder.setConverter(basicRangeConverter)
    // With no current selection, the fallback is a SelectedRange with both ends null. Otherwise
    // the pair from options() is split into from and to.
    builder.setInitialState(
        RangeDialogState(
            fromItems = state.fromItems.toOptions(),
            toItems = state.toItems.toOptions(),
            selected = state.selected?.options()?.let { (from, to) ->
                RangeDialogState.SelectedRange(from, to)
            } ?: RangeDialogState.SelectedRange(),
            errorFrom = translations.errorInputFrom,
            errorTo = translations.errorInputTo
        )
    )
    builder.setDialogTitle(state.title)
    builder.buttons {
        setOnPositiveAction { onPositive(it) }
        setPositiveButtonText(translations.generalOk)
        setNegativeButtonText(translations.generalCancel)
    }
    return DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
}
