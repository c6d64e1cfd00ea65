/*
 * Unchosen chips sort as Int.MAX_VALUE, and the stable sort keeps them in list order. For example,
 * chips A at 1, B unchosen and C at 0 come out as C, A, B.
 */
package com.welnezo.search_survey_impl.repository.mappers

import com.welnezo.search_survey_impl.ui.chip.ComponentChip
import javax.inject.Inject

/** Chips to the ids of their sections: the chosen ones in their order, then the others as listed. */
class ComponentChipMapper @Inject constructor() {
    fun toSearchComponents(chips: List<ComponentChip>): List<String> =
        chips.sortedBy { it.position ?: Int.MAX_VALUE }.map { it.id }
}
