/*
 * Renders a full-width, top-aligned vertical list with one StandaloneCheckmarkItem per option of
 * the given ModelItem, and every row sends its click events to the same onItemClicked callback.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract

@Composable
fun SubmodelsComponent(
    modelItem: ModelItem,
    onItemClicked: (event: ModelScreenContract.Event) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the order of modelItem.options. An empty list gives an empty Column, and a
        // repeated option gives a repeated row, because nothing here filters or removes
        // duplicates.
        for (option in modelItem.options) {
            // Every row gets the same label string, so the label alone does not tell one row from
            // another.
            StandaloneCheckmarkItem(
                // wrapping in ModelItem, so we can reuse StandaloneCheckMark item
                modelItem = ModelItem(
                    null,
                    listOf(option),
                    modelItem.selectedOptions
                ),
                onItemClicked = onItemClicked,
                label = "MODEL.LIST_ITEM_STANDALONE_ITEM"
            )
        }
    }
}
