package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.search_survey_impl.ui.bottomactions.SearchSetupActions

// The passed modifier is not used; the actions always get a plain Modifier.
@Composable
internal fun SearchSetupActionsPreviewLambda(modifier: Modifier) {
    // The flag is fixed to true, and both callbacks are distinct objects that do nothing.
    SearchSetupActions(
        Modifier,
        true,
        SearchSetupActionsFirstEmptyLambda,
        SearchSetupActionsSecondEmptyLambda
    )
}
