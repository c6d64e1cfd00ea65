/*
 * Shows a filter field for the makes list. Each edit updates the remembered text and sends a
 * FilterOptionsByLabel event with that text to the view model, and the field is marked as an error
 * while the collected makes list is empty.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.welnezo.core_compose.gridviewcomponent.MakeModelTags
import com.welnezo.search.ui.components.makemodel.makescreen.MakeFragmentViewModel
import com.welnezo.search.ui.components.makemodel.makescreen.MakeScreenContract
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.components.InputTextComponent

@Composable
fun MakeListFilterComponent(viewModel: MakeFragmentViewModel) {
    val text = remember { mutableStateOf("") }
    // Before the flow's first emission this is empty, so the error shows at once.
    val makes = viewModel.loadMakes().collectAsState(emptyList())
    InputTextComponent(
        value = text.value,
        isError = makes.value.isEmpty(),
        onValueChange = {
            text.value = it
            viewModel.setEvent(MakeScreenContract.Event.FilterOptionsByLabel(it))
        },
        tags = MakeModelTags.MakeTags.MakeInputText
    )
}
