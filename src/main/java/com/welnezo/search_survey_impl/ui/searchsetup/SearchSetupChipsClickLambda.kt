/*
 * A single shared chip-click handler that discards the clicked chip; it is handed to the chips
 * composition that has an empty list.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import com.welnezo.search_survey_impl.ui.chip.ComponentChip

internal object SearchSetupChipsClickLambda : (ComponentChip) -> Unit {

    @Suppress("detekt:EmptyFunctionBlock")
    override fun invoke(componentChip: ComponentChip) {
        // No-op click handler.
    }
}
