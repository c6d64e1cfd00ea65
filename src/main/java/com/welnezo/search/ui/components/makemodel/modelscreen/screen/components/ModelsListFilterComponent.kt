/*
 * Shows the text field that filters the model list, passing each keystroke to the view model as a
 * filter-by-label event. It also flags an error whenever the collected list of model items is
 * empty.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core_compose.gridviewcomponent.MakeModelTags
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragmentViewModel
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract

@Composable
fun ModelsListFilterComponent(viewModel: ModelFragmentViewModel) {
    // The typed text is remembered locally, so it survives recomposition; the view model only gets
    // the text through the event sent on each change.
    var text by remember { mutableStateOf("") }
    // The initial value is an empty list, so the field is in its error state until the flow first
    // emits a non-empty list.
    val models by viewModel.allModelItems.collectAsState(listOf())

    InputTextComponent(
        value = text,
        isError = models.isEmpty(),
        values = PaddingValues(top = spacingM()),
        onValueChange = {
            text = it
            // Filter models every time the text changes
            viewModel.setEvent(ModelScreenContract.Event.FilterOptionsByLabel(it))
        },
        tags = MakeModelTags.ModelTags.ModelInputText
    )
}
