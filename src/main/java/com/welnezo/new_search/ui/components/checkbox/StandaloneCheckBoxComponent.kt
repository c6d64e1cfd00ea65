/*
 * Shows one search option as a labelled checkbox inside a rounded box and reports each click to
 * the caller with that option. The checked state is not stored here: it comes from the caller
 * through isSelected, so the box only changes when the caller recomposes with a new value. A
 * preview shows a checked and an unchecked instance on the search mask background.
 */
package com.welnezo.new_search.ui.components.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core_compose.checkbox.CheckBoxComponent
import com.welnezo.core_compose.checkbox.CheckBoxComponentConfig
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.new_search.ui.components.roundedbox.RoundedBoxComponent

/**
 * A null option still renders, with an empty label, and a click then reports null to
 * onValueSelected.
 */
@Composable
fun StandaloneCheckBoxComponent(
    option: VehicleSearchParameterOption?,
    isSelected: Boolean,
    onValueSelected: (VehicleSearchParameterOption?) -> Unit
) {
    RoundedBoxComponent {
        // The click passes the option itself rather than the toggled state, so the caller must
        // work out whether this selects or deselects.
        CheckBoxComponent(
            CheckBoxComponentConfig(
                label = option?.label.orEmpty(),
                paddingValues = PaddingValues(horizontal = spacingL()),
                onClick = { onValueSelected(option) }
            ),
            isSelected
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun StandaloneCheckBoxComponentPreview() {
    As24BaseTheme {
        Column(
            modifier = Modifier
                .background(MaterialTheme.as24Colors.searchMaskColors.colorBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checked and unchecked calls differ only in label and isSelected, so both states
            // can be compared side by side.
            StandaloneCheckBoxComponent(
                option = VehicleSearchParameterOption.createTestOption(
                    "any",
                    "Checkbox",
                    "any"
                ),
                isSelected = true,
                onValueSelected = { }
            )

            StandaloneCheckBoxComponent(
                option = VehicleSearchParameterOption.createTestOption(
                    "any",
                    "Checkbox 2",
                    "any"
                ),
                isSelected = false,
                onValueSelected = { }
            )
        }
    }
}
