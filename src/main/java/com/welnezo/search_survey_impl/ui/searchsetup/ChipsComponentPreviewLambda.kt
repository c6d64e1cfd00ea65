/*
 * Renders the chips component with no chips and the ignore-all click handler.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable

@Composable
internal fun ChipsComponentPreviewLambda() {
    SearchSetupChipsComponent(
        emptyList(),
        ChipsComponentChipClickLambda
    )
}
