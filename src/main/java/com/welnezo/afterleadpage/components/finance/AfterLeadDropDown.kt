/*
 * A Compose dropdown lets the user pick a duration from a string-array resource. Each entry is
 * shown with the month label appended. Picking an entry updates the field's text, closes the menu
 * and hands the plain value to updateDuration. The open/closed flag and the shown selection are
 * kept in rememberSaveable state, so they survive configuration changes.
 */
package com.welnezo.afterleadpage.components.finance

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.welnezo.afterleadpage.R
import com.welnezo.core.ui.theme.dropDownHeight
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AfterLeadDropDown(defaultDuration: String, updateDuration: (String) -> Unit) {
    // Read once per composition and used both to build the shown entries and to strip them back
    // for the callback, so the two always match.
    val durationLabel = stringResource(id = R.string.finance_alp_month_label)
    // With an entry "48", the menu shows "48" followed by a space and the label text, and
    // removeSuffix later turns it back into "48".
    val durationArray =
        stringArrayResource(id = R.array.after_lead_page_durations).map { "$it $durationLabel" }
    // Starts closed; both the box and the menu read and write this flag.
    var expaned by rememberSaveable { mutableStateOf(false) }
    // Seeded from defaultDuration only on first composition; because rememberSaveable has no keys,
    // a later change to defaultDuration does not replace a value already chosen or restored. A
    // default that is not in the array is still shown as given.
    var selected by rememberSaveable { mutableStateOf("$defaultDuration $durationLabel") }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.finance_alp_label_duration_label),
            modifier = Modifier.padding(bottom = spacingS()),
            style = MaterialTheme.typography.body2,
        )

        // The callback ignores the requested value and flips the current flag, so each expand
        // request toggles the menu.
        ExposedDropdownMenuBox(
            expanded = expaned,
            onExpandedChange = {
                expaned = !expaned
            },
            modifier = Modifier.padding(bottom = spacingS()),
        ) {
            // The field is disabled and read-only, so it only displays the selection;
            // disabledTextColor is set to onSurface so the disabled text stays in the normal
            // colour.
            OutlinedTextField(
                value = selected,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dropDownHeight()),
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.body2,
                onValueChange = {},
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expaned) },
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.onSurface,
                    disabledTextColor = MaterialTheme.colors.onSurface,
                    backgroundColor = MaterialTheme.colors.onBackground,
                    cursorColor = MaterialTheme.colors.onSurface,
                    focusedIndicatorColor = MaterialTheme.colors.onSurface,
                    focusedTrailingIconColor = MaterialTheme.colors.onSurface,
                    focusedLabelColor = MaterialTheme.colors.onSurface,
                    unfocusedLabelColor = MaterialTheme.colors.onSurface,
                ),
            )

            // Dismissing closes the menu without changing the selection or calling updateDuration.
            ExposedDropdownMenu(
                expanded = expaned,
                onDismissRequest = {
                    expaned = false
                },
            ) {
                // updateDuration gets the bare value from the array, without the month label.
                durationArray.forEach { duration ->
                    DropdownMenuItem(
                        onClick = {
                            selected = duration
                            expaned = false
                            updateDuration(duration.removeSuffix(" $durationLabel"))
                        },
                    ) {
                        // Shows the label-suffixed string, the same value that is stored in
                        // selected.
                        Text(
                            duration,
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }
    }
}

@AutoScoutDefaultPreview
@Composable
@SuppressLint("UnrememberedMutableState")
private fun AfterLeadDropDownPreview() = As24BaseTheme {

}
