/*
 * Holds the fixed list of six section chips and the ids tapped so far. getOrder derives each
 * chip's position from where its id sits in that tapped list.
 */
package com.welnezo.search_survey_impl.repository

import com.welnezo.search_survey_impl.R
import com.welnezo.search_survey_impl.ui.chip.ComponentChip
import javax.inject.Inject

/** The survey's chips and the order being chosen: a tap adds a chip at the end, or takes it out. */
class SearchSurveyChipsManager @Inject constructor() {
    private val chips = listOf(
        ComponentChip("MakeModel", R.string.search_survey_personalize_type_makemodel, R.drawable.ic_survey_section, null),
        ComponentChip("Price", R.string.search_survey_personalize_type_price, R.drawable.ic_survey_section, null),
        ComponentChip("Location", R.string.search_survey_personalize_type_location, R.drawable.ic_survey_section, null),
        ComponentChip("BasicData", R.string.search_survey_personalize_type_basicdata, R.drawable.ic_survey_section, null),
        ComponentChip("Equipment", R.string.search_survey_personalize_type_equipment, R.drawable.ic_survey_section, null),
        ComponentChip("Smyle", R.string.search_survey_personalize_type_smyle, R.drawable.ic_survey_section, null),
    )
    private val chosen = mutableListOf<String>()

    /**
     * A chip not yet tapped gets a null position. For example, with chosen [Price, Location],
     * Price is at 0, Location at 1, and the rest are null.
     */
    fun getOrder(): List<ComponentChip> = chips.map { it.copy(position = chosen.indexOf(it.id).takeIf { i -> i >= 0 }) }

    fun getDefaultOrder(): List<ComponentChip> {
        chosen.clear()
        return getOrder()
    }

    fun updateOrder(chip: ComponentChip) {
        // A second tap on a chip removes its id, and the later ids move down one place. For
        // example, tapping Price in [Price, Location] leaves Location at 0.
        if (!chosen.remove(chip.id)) chosen += chip.id
    }
}
