/*
 * Composes the chips component with an empty list and the discarding click handler.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable

@Composable
internal fun SearchSetupChipsPreviewLambda() {
    SearchSetupChipsComponent(
        emptyList(),
        SearchSetupChipsClickLambda
    )
}
