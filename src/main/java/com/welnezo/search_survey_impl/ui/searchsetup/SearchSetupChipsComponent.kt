/*
 * Lays the chips out in a flow row that wraps onto new lines, with small horizontal spacing. Each
 * chip's tap hands back the chip object it was drawn from, including its position, so the caller
 * decides what changes.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.search_survey_impl.ui.chip.Chip
import com.welnezo.search_survey_impl.ui.chip.ComponentChip

/** The chips, wrapped over lines; a tap reports its chip. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchSetupChipsComponent(components: List<ComponentChip>, onChipSelected: (ComponentChip) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(spacingS())) {
        components.forEach { chip -> Chip(chip) { onChipSelected(chip) } }
    }
}
