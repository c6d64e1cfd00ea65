/*
 * Lists the view model's makes in a padded, full-width scrolling column, passing each make and the
 * view model's setEvent to MakeItemComponent so row actions reach the view model.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.welnezo.core.ui.theme.spacingL
import com.welnezo.search.ui.components.makemodel.makescreen.MakeFragmentViewModel

@Composable
fun MakeListComponent(viewModel: MakeFragmentViewModel) {
    // Empty until the flow first emits, and each emission recomposes the list.
    val makes = viewModel.loadMakes().collectAsState(emptyList())
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = spacingL())
            .fillMaxWidth()
            .testTag("MAKE.LIST"),
    ) {
        // Tags use indexOf, so duplicate makes share the first match's index.
        items(makes.value) { contentItem ->
            MakeItemComponent(
                contentItem,
                viewModel::setEvent,
                "MAKE.LIST_ITEM_${makes.value.indexOf(contentItem)}"
            )
        }
    }
}
