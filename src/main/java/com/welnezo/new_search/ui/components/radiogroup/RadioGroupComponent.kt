/*
 * Renders a single-choice list of vehicle search options inside a rounded box, with an optional
 * leading "any" row that shows as selected when no option is chosen. The caller owns the
 * selection: the component only reports clicks through onValueSelected or the config's onClick,
 * and marks as selected whichever row equals option. A preview draws two groups, one with the
 * "any" row and nothing selected and one without it and with the fourth option selected.
 */
package com.welnezo.new_search.ui.components.radiogroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.core_compose.radiobutton.RadioButtonComponent
import com.welnezo.core_compose.radiobutton.RadioButtonComponentConfig
import com.welnezo.new_search.ui.components.anyoption.AnyOptionConfig
import com.welnezo.new_search.ui.components.roundedbox.RoundedBoxComponent
import com.welnezo.search.R

/**
 * Stateless: each row is checked with ==, so selection relies on VehicleSearchParameterOption
 * equality, and a non-null option that matches no entry leaves every row unselected.
 */
@Composable
fun RadioGroupComponent(
    onValueSelected: (VehicleSearchParameterOption) -> Unit,
    option: VehicleSearchParameterOption?,
    options: List<VehicleSearchParameterOption>,
    config: AnyOptionConfig? = null
) {
    RoundedBoxComponent {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The "any" row is selected exactly when option is null, always draws a divider, and
            // its click goes to config.onClick instead of onValueSelected.
            config?.let { config ->
                RadioButtonComponent(
                    RadioButtonComponentConfig(
                        showDivider = true,
                        text = config.text,
                        textRes = config.textRes,
                        onClick = { config.onClick() },
                        padding = PaddingValues(horizontal = spacingL()),
                    ),
                    option == null
                )
            }

            // Every row but the last gets a divider: with four options, indices 0 to 2 have one
            // and index 3 does not. An empty list draws only the "any" row, if a config is given.
            options.forEachIndexed { index, toggleButton ->
                val radioButtonConfig = RadioButtonComponentConfig(
                    showDivider = index != options.size - 1,
                    text = toggleButton.label,
                    onClick = { onValueSelected(toggleButton) },
                    padding = PaddingValues(horizontal = spacingL())
                )
                // Any entries equal to option all show as selected.
                RadioButtonComponent(radioButtonConfig, toggleButton == option)
            }
        }
    }
}

@AutoScoutDefaultPreview
@Composable
private fun RadioGroupComponentPreview() {
    val options = listOf(
        VehicleSearchParameterOption.createTestOption(
            key = "anykey1",
            label = "Radio Button 1",
            value = "anyvalue1"
        ),
        VehicleSearchParameterOption.createTestOption(
            key = "anykey2",
            label = "Radio Button 2",
            value = "anyvalue2"
        ),
        VehicleSearchParameterOption.createTestOption(
            key = "anykey3",
            label = "Radio Button 3",
            value = "anyvalue3"
        ),
        VehicleSearchParameterOption.createTestOption(
            key = "anykey4",
            label = "Radio Button 4",
            value = "anyvalue4"
        )
    )
    As24BaseTheme {
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.as24Colors.searchMaskColors.colorBackground)
                .padding(spacingM()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The "any" row appears selected here because option is null.
            RadioGroupComponent(
                {},
                option = null,
                options = options,
                config = AnyOptionConfig(
                    textRes = R.string.general_any_label,
                    onClick = {}
                )
            )
            // Vertical gap between the two sample groups.
            Spacer(modifier = Modifier.padding(top = spacingXXXL()))
            // Without a config there is no "any" row, and options[3] is the selected entry.
            RadioGroupComponent(
                {},
                option = options[3],
                options = options
            )
        }
    }
}
