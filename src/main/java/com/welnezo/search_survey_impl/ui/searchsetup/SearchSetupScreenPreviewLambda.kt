/*
 * Builds the setup screen from three slot lambdas (top bar, empty chips and actions), each wired
 * only to handlers that do nothing.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable

@Composable
internal fun SearchSetupScreenPreviewLambda() {
    SearchSetupScreen(
        { SearchSetupTopBarPreviewLambda() },
        { SearchSetupChipsPreviewLambda() },
        { modifier -> SearchSetupActionsPreviewLambda(modifier) }
    )
}
