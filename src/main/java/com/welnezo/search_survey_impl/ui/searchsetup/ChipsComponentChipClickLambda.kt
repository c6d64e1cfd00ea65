/*
 * Holds one shared chip-click handler that ignores every chip passed to it.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import com.welnezo.search_survey_impl.ui.chip.ComponentChip

object ChipsComponentChipClickLambda : (ComponentChip) -> Unit {
    @Suppress("detekt:EmptyFunctionBlock")
    override fun invoke(componentChip: ComponentChip) {
        // No-op click handler.
    }
}
