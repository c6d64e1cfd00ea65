/*
 * Builds the model-selection dialog for one vehicle entry and maps a set of chosen options back
 * into a brand selection element. create seeds the dialog from the entry's element and its
 * modelOptionsTree. The OK button emits the raw selected set. convertModelOptionsToSelection then
 * splits such a set into model lines and single models, using isModelLineOption and the tree.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.search.modelLineParameterKeyByServiceType
import com.welnezo.core.translations.As24Translations
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter
import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionControlView
import javax.inject.Inject

class ModelDialogCreator @Inject constructor(
    private val translations: As24Translations
) {

    // Collects the model options of all model lines contained in the given options.
    private fun collectModelOptions(
        options: List<VehicleSearchParameterOption>,
        optionsTree: List<DialogModelItem>
    ): List<VehicleSearchParameterOption> =
        optionsTree
            .filter { options.contains(it.line) }
            .fold(emptyList()) { result, item -> result + item.modelOptions }

    /**
     * Returns null when the entry has no element. Otherwise it returns a copy whose modelLines are
     * the chosen line options and whose models are the chosen non-line options that no chosen line
     * already covers.
     */
    fun convertModelOptionsToSelection(
        options: Set<VehicleSearchParameterOption>,
        state: VehicleSelectionControlView.State
    ): BrandModelVersionSelection.Element? = with(
        collectModelOptions(options.toList(), state.modelOptionsTree)
    ) {
        val subOptions = options.filter { it.isModelLineOption() }
        // For example, if the chosen set is {lineA, m1, m3} and the tree puts m1 under lineA, the
        // result has models {m3} and modelLines {lineA}, so a chosen line stands in for its own
        // models.
        val modelOptions = options.filterNot { it.isModelLineOption() } - this
        state.element?.copy(
            models = modelOptions.toSet(),
            modelLines = subOptions.toSet()
        )
    }

    fun create(
        fragment: Fragment,
        position: Int,
        state: VehicleSelectionAdapter.VehicleSelectionState,
        modelConverter: (state: ModelSelectionDialogState) -> Search
    ): DialogFragment {
        val view = ModelDialogView()
        val context = fragment.requireContext()
        val builder = DialogBuilder(context, view)
        val controlState = state[position]
        val brand = controlState.element

        builder.setConverter(modelConverter)
        // selectedOptions merges models and model lines so both start ticked in the dialog, and
        // nothing starts selected when the entry has no element.
        builder.setInitialState(
            ModelSelectionDialogState(
                position = position,
                selection = brand,
                selectedOptions = brand?.models?.plus(brand.modelLines) ?: emptySet(),
                optionsTree = controlState.modelOptionsTree,
                serviceType = state.serviceType
            )
        )
        builder.setDialogTitle(translations[ConstantsTranslationKeys.VEHICLE_MODEL_ID_LABEL])
        builder.buttons {
            // On OK, sends the dialog's position and its unsplit selected options as a model-input
            // event.
            setOnPositiveAction {
                SearchDialogEvents.BasicDataDialogEvents.VehicleInput.VehicleModelInput(
                    it.position,
                    it.selectedOptions
                )
            }
            setPositiveButtonText(translations[ConstantsTranslationKeys.GENERAL_OK_LABEL])
            setNegativeButtonText(translations[ConstantsTranslationKeys.GENERAL_CANCEL_LABEL])
        }

        // Wraps the built dialog so that its events are typed against SearchDialogEvents.
        return DialogBuilder.createDialog(builder.build(), SearchDialogEvents::class)
    }

    /**
     * Marks an option as a line option when its key contains the model-line parameter key for its
     * service type, whatever its place in the tree.
     */
    fun VehicleSearchParameterOption.isModelLineOption(): Boolean =
        this.key.contains(
            modelLineParameterKeyByServiceType(vehicleSearchParameter.serviceType)
        )
}
