/*
 * Draws a full-width row with a checkbox and a label; the checked state comes only from the
 * caller's isSelected.
 */
package com.welnezo.core_compose.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** What a [CheckBoxComponent] shows and reports. */
data class CheckBoxComponentConfig(
    val label: String,
    val paddingValues: PaddingValues,
    val onClick: () -> Unit
)

/** A labelled checkbox row; a tap on the row or the box calls the config's onClick. */
@Composable
fun CheckBoxComponent(config: CheckBoxComponentConfig, isSelected: Boolean) {
    /**
     * clickable comes before padding, so the padded margin around the box and the label also takes
     * taps.
     */
    Row(
        modifier = Modifier.fillMaxWidth().clickable { config.onClick() }.padding(config.paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new checked value is ignored; onClick must change the caller's state, or the box
        // stays as it was.
        Checkbox(checked = isSelected, onCheckedChange = { config.onClick() })
        Text(text = config.label)
    }
}
