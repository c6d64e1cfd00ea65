/*
 * Draws a full-width tappable row with a radio button and its text, plus an optional divider;
 * selection comes only from isSelected, so the caller must update it in onClick.
 */
package com.welnezo.core_compose.radiobutton

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnezo.core_compose.utils.textToDisplay

/** What a [RadioButtonComponent] shows and reports; the text comes from [text] or [textRes]. */
data class RadioButtonComponentConfig(
    val showDivider: Boolean,
    val text: String? = null,
    @StringRes val textRes: Int? = null,
    val onClick: () -> Unit,
    val padding: PaddingValues
)

/** A radio button row with its text, and a divider under it when the config asks for one. */
@Composable
fun RadioButtonComponent(config: RadioButtonComponentConfig, isSelected: Boolean) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { config.onClick() }.padding(config.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = isSelected, onClick = { config.onClick() })
            // A given text wins over textRes; with text null and textRes set, the resource's
            // string is shown, and with both null the text is empty.
            Text(text = config.text.textToDisplay(config.textRes).orEmpty())
        }
        // The divider sits below the row, outside the row's padding and tap area.
        if (config.showDivider) Divider()
    }
}
