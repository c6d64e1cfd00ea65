/*
 * Renders the model picker as one lazy column: an "any" row first, then one row per model item,
 * then a trailing spacer. Rows are driven by two view-model flows, and every row reports clicks
 * through the view model's setEvent.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragmentViewModel

@Composable
fun ModelsListComponent(viewModel: ModelFragmentViewModel) {
    // Both flows start from an empty list, so the first frame shows only the "any" row, marked
    // selected.
    val modelItems by viewModel.allModelItems.collectAsState(emptyList())
    val selectedOptions by viewModel.allSelectedOptions.collectAsState(emptyList())

    LazyColumn(
        modifier = Modifier
            .padding(horizontal = spacingL())
            .testTag("MODEL.LIST")
    ) {
        item {
            // Borrows the search parameter of the first option of the first item; with no items it
            // passes null.
            val anyOption = modelItems.firstOrNull()?.options?.firstOrNull()
            // The "any" row counts as selected exactly when no option is selected.
            AnyOptionItem(anyOption?.vehicleSearchParameter, selectedOptions.isEmpty(), viewModel::setEvent)
        }

        items(modelItems.size) { index ->
            val item = modelItems[index]
            // Expandable items are drawn with a collapsible group row; all others are drawn as a
            // single checkmark row.
            if (item.isExpandable) {
                ExpandableCheckmarkItem(
                    item,
                    viewModel::setEvent,
                    false,
                    testTag = "MODEL.LIST_ITEM_EXPANDABLE_ITEM_${modelItems.indexOf(item)}"
                )
            } else {
                StandaloneCheckmarkItem(
                    item,
                    true,
                    label = "MODEL.LIST_ITEM_STANDALONE_ITEM_${modelItems.indexOf(item)}",
                    onItemClicked = viewModel::setEvent,
                )
            }
        }

        item {
            SpacerComponent()
        }
    }
}

@AutoScoutDefaultPreview
@Composable
private fun ModelsListComponentPreview() {
    As24BaseTheme {
    }
}
