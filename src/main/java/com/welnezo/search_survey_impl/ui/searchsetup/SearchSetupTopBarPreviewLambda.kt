/*
 * Renders the top bar, passing it a handler that ignores every invocation it receives.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable
import com.welnezo.search_survey_impl.ui.topbar.SearchSetupTopBar

@Composable
internal fun SearchSetupTopBarPreviewLambda() {
    SearchSetupTopBar(SearchSetupTopBarEmptyLambda)
}
