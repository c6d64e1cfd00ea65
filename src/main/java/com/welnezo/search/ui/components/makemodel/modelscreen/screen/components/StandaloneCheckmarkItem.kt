/*
 * Draws one tappable row for a model or model line, with a title, an "all" caption for model
 * lines, and a checkbox. A tap on the row or on the checkbox goes through toggleSelection. It
 * picks an add or remove event from the current checked flag, and a model-line or plain-model
 * event from isModelLine. The chosen event goes to the caller's onItemClicked. The checked state
 * is worked out again from modelItem and isSelected on every composition.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.search.ParameterExtensions
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXXXS
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract
import com.welnezo.search.ui.components.makemodel.utils.MakeModelUtils
import com.welnezo.search.ui.components.makemodel.utils.bottomBorder
import com.welnezo.search.ui.components.makemodel.utils.clickableWithoutRipple

@Composable
fun StandaloneCheckmarkItem(
    modelItem: ModelItem,
    isHeader: Boolean = false,
    isSelected: Boolean = false,
    onItemClicked: (ModelScreenContract.Event) -> Unit,
    label: String?
) {

    // The first option is used, falling back to the item's line; if both are null the composable
    // returns early and draws nothing.
    val option = modelItem.options.firstOrNull() ?: modelItem.line ?: return

    // Checked when the option is among the item's selected options, or when the caller forces it
    // with isSelected.
    var isChecked = modelItem.selectedOptions.contains(option) || isSelected

    // After forwarding the event, the local flag is flipped. The click lambdas capture this
    // variable, so a second tap in the same composition sends the opposite event.
    val onClick: (ModelScreenContract.Event) -> Unit = {
        onItemClicked.invoke(it)
        isChecked = !isChecked
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .bottomBorder(spacingXXXS(), MaterialTheme.as24Colors.divider)
            .clickableWithoutRipple {
                // The whole row is tappable, not just the checkbox.
                toggleSelection(isChecked, onClick, option)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Title(option, isHeader)
        // The weighted spacer pushes the optional caption and the checkbox to the end of the row.
        Spacer(modifier = Modifier.weight(0.5f))
        // Only model lines get the "all" caption, marking that picking the line covers every model
        // within it.
        if (option.isModelLine()) {
            AllText()
        }
        // onCheckedChange is null, so the checkbox does no toggling of its own; its taps go
        // through the clickable modifier instead.
        Checkbox(
            checked = isChecked,
            enabled = true,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.onSurface,
                uncheckedColor = MaterialTheme.colors.onSurface,
            ),
            modifier = Modifier
                .padding(vertical = spacingM())
                .clickableWithoutRipple {
                    toggleSelection(isChecked, onClick, option)
                },
            onCheckedChange = null
        )
    }
}

@Composable
private fun AllText() {
    Text(
        text = stringResource(id = R.string.general_all_label),
        color = MaterialTheme.as24Colors.hint,
        textAlign = TextAlign.Start,
        modifier = Modifier
            .padding(end = spacingS()),
        style = MaterialTheme.typography.caption,
    )
}

@Composable
private fun Title(option: VehicleSearchParameterOption?, isHeader: Boolean) {
    Text(
        text = MakeModelUtils.stripTitle(option?.label),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Start,
        modifier = Modifier
            .padding(start = when {
                // Header wins over the model-line check, so a header that is also a model line
                // still gets the spacingM indent.
                isHeader -> spacingM()
                option?.isModelLine() == true -> spacingS()
                else -> titleStartPadding
            }
            ),
        style = when {
            // Model lines and headers use the larger h2 style; plain models use body1.
            option?.isModelLine() == true || isHeader -> MaterialTheme.typography.h2
            else -> MaterialTheme.typography.body1
        },
    )
}

/**
 * Fixed start padding for plain model titles, deeper than the spacing used for headers and model
 * lines.
 */
private val titleStartPadding: Dp
    get() = 45.dp

/**
 * True only for a non-null option whose key contains the model-line parameter key for its
 * parameter's service type; a null key gives false.
 */
private fun VehicleSearchParameterOption?.isModelLine() = this != null && key?.contains(
    ParameterExtensions.modelLineParameterKeyByServiceType(vehicleSearchParameter.serviceType),
) == true

/**
 * For example, a checked model line sends RemoveModelLine, and an unchecked plain model sends
 * AddModel.
 */
private fun toggleSelection(
    isChecked: Boolean,
    onClick: (ModelScreenContract.Event) -> Unit,
    item: VehicleSearchParameterOption,
) = when {
    isChecked -> onClick(
        if (item.isModelLine()) ModelScreenContract.Event.RemoveModelLine(item) else ModelScreenContract.Event.RemoveModel(item)
    )

    !isChecked -> onClick(
        if (item.isModelLine()) ModelScreenContract.Event.AddModelLine(item) else ModelScreenContract.Event.AddModel(item)
    )

    else -> Unit
}
