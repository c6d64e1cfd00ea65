/*
 * Draws one model row that can be expanded to show its submodels, with a tappable arrow at the
 * start of the header. ExpandableCheckmarkItem holds the expansion flag as saveable state. Arrow
 * holds no state of its own; it only reports the toggled value through its callback, which writes
 * it into that flag. The same click callback goes to both the header checkmark and the submodel
 * list.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.theme.spacingXXXS
import com.welnezo.core.ui.theme.spacingZero
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core_compose.preview.AutoScoutDefaultPreviewDE
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract
import com.welnezo.search.ui.components.makemodel.utils.bottomBorder
import com.welnezo.search.ui.components.makemodel.utils.clickableWithoutRipple

@Composable
internal fun ExpandableCheckmarkItem(
    modelItem: ModelItem,
    onItemClicked: (ModelScreenContract.Event) -> Unit,
    initiallyExpanded: Boolean,
    testTag: String?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps the expanded flag across recomposition and saved-state restore.
        // initiallyExpanded is read only when the state is first created, so later changes to that
        // argument do not expand or collapse the row.
        var isExpanded by rememberSaveable { mutableStateOf(initiallyExpanded) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .bottomBorder(spacingXXXS(), MaterialTheme.as24Colors.divider),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arrow receives the current flag and hands back its negation, so each tap flips
            // between expanded and collapsed.
            Arrow(isExpanded) { isExpanded = it }
            // The models are stripped so the header row shows only the model line itself; they
            // are rendered separately below when expanded.
            StandaloneCheckmarkItem(
                modelItem = modelItem.copy(options = emptyList()),
                onItemClicked = onItemClicked,
                label = testTag
            )
        }

        if (isExpanded) {
            Box(
                modifier = Modifier
                    .padding(start = spacingZero()),
                contentAlignment = Alignment.TopStart
            ) {
                // SubmodelsComponent gets the full modelItem with its options, unlike the stripped
                // copy used in the header.
                SubmodelsComponent(modelItem, onItemClicked)
            }
        }
    }
}

@Composable
fun Arrow(
    expanded: Boolean = true,
    onChanged: (Boolean) -> Unit = {}
) {
    val icon = if (expanded) {
        R.drawable.dialog_model_expanded
    } else {
        R.drawable.dialog_model_collapsed
    }
    Icon(
        painter = painterResource(id = icon),
        contentDescription = "arrow",
        modifier = Modifier
            .size(spacingXXL())
            .clickableWithoutRipple { onChanged(!expanded) },
        tint = MaterialTheme.colors.onSurface
    )
}

@AutoScoutDefaultPreviewDE
@Composable
private fun ExpandableCheckmarkItemPreview() {
    As24BaseTheme {
    }
}
