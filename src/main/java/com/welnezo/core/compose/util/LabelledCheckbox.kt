/*
 * Pairs a checkbox with a label that can hold tappable links, in one vertically centred row.
 */
package com.welnezo.core.compose.util

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A checkbox with its label; link texts in the label open their [hyperlinks] values. */
@Composable
fun LabelledCheckbox(label: String, checked: MutableState<Boolean>, hyperlinks: Map<String, String> = emptyMap()) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The caller's MutableState is written directly, so the caller reads the new value and the
        // box redraws from it.
        Checkbox(checked = checked.value, onCheckedChange = { checked.value = it })
        // HyperlinkText lays out the label in body2 on-surface text, with its links in the
        // secondary colour.
        HyperlinkText(
            modifier = Modifier,
            fullText = label,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
            linkColor = MaterialTheme.colors.secondary,
            links = hyperlinks
        )
    }
}
