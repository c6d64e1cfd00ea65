/*
 * Converts between a search and a list of make rows. adaptToState turns each picked make entry
 * into a row tagged with its index, and the state's methods return changed copies. merge writes
 * every row's entry back as the search's make selection. get and delete address rows by list
 * index, while the variant methods match the stored position field. delete does not renumber
 * positions, so after a delete the index and the position of later rows differ.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview.component

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.versionParameterOf
import com.welnezo.core.business.search.withBrandSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.views.makemodelview.SingleMakeModelConfig
import com.welnezo.search.ui.components.makemodel.views.makemodelview.SingleMakeModelState
import javax.inject.Inject

/** The search's picked makes as rows, one per make, and the rows written back as its makes. */
class MakeModelSelectionAdapter @Inject constructor(
    private val translations: As24Translations
) : ComponentAdapter<Search, MakeModelSelectionAdapter.MakeModelSelectionState, MakeModelSelectionAdapter.MakeModelSelectionConfig> {

    data class MakeModelSelectionConfig(val configs: List<SingleMakeModelConfig>)

    /** The rows; each change gives new rows. */
    data class MakeModelSelectionState(val states: List<SingleMakeModelState>) {
        /**
         * A position outside the list gives null instead of throwing.
         */
        operator fun get(position: Int): SingleMakeModelState? = states.getOrNull(position)

        /**
         * Removes by list index; the remaining rows keep their original position field.
         */
        fun delete(position: Int) = copy(states = states.filterIndexed { index, _ -> index != position })

        /**
         * The variant becomes a version option whose label and value are both the typed text,
         * under the make's version parameter. In a row whose entry has no make, the version
         * becomes null.
         */
        fun setVariant(position: Int, variant: String) = change(position) { element ->
            element.copy(version = element.brand?.let { VehicleSearchParameterOption(variant, variant, versionParameterOf(it)) })
        }

        fun deleteVariant(position: Int) = change(position) { it.copy(version = null) }

        /**
         * Only the row whose position field matches is opened; every other row is returned
         * unchanged.
         */
        fun showVariant(position: Int) = copy(states = states.map { if (it.position == position) it.copy(variantState = SingleMakeModelState.VariantState(hidden = false)) else it })

        fun hideVariant(position: Int) = copy(states = states.map { if (it.position == position) it.copy(variantState = SingleMakeModelState.VariantState(hidden = true)) else it })

        /**
         * Applies update to the entry of the row whose position field matches; a row with a null
         * entry stays null.
         */
        private fun change(position: Int, update: (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element) =
            copy(states = states.map { if (it.position == position) it.copy(element = it.element?.let(update)) else it })
    }

    /**
     * Returns a single variant field configuration with a translated hint, whatever the number of
     * rows.
     */
    override suspend fun configure() = MakeModelSelectionConfig(
        listOf(SingleMakeModelConfig(FreeTextInputControl.Config(translations.getTranslation(R.string.make_model_variant_hint))))
    )

    /**
     * Rows are numbered from 0 in the order of the search's make selection, and each carries the
     * search's vehicle type.
     */
    override fun adaptToState(external: Search, config: MakeModelSelectionConfig) = MakeModelSelectionState(
        external.brandSelection.mapIndexed { position, element -> SingleMakeModelState(position, element, external.serviceType) }
    )

    /**
     * Rows without an entry are dropped, and the row order becomes the make order. Example: three
     * rows where the middle entry is null give two makes.
     */
    override fun merge(external: Search, internal: MakeModelSelectionState, config: MakeModelSelectionConfig): Search =
        external.withBrandSelection(BrandModelVersionSelection(internal.states.mapNotNull { it.element }))
}
