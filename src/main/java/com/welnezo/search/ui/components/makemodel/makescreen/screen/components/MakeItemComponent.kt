/*
 * Draws one tappable row for a make, with its option label at the start and a right-arrow image at
 * the end, spread apart by SpaceBetween, and a divider along the bottom. Tapping the row sends a
 * SelectMake event carrying the item's option through the onItemClicked callback, so the caller
 * decides what happens next. A private preview renders the row with a sample option.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.makescreen.MakeScreenContract
import com.welnezo.search.ui.components.makemodel.utils.bottomBorder
import com.welnezo.search.ui.components.makemodel.utils.clickableWithoutRipple

@Composable
fun MakeItemComponent(
    makeItem: MakeItem,
    onItemClicked: (MakeScreenContract.Event) -> Unit,
    tag: String = ""
) {
    // Padding comes before the border and click modifiers, so both act on the area inside the
    // horizontal inset. The test tag, empty by default, marks the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingXS())
            .bottomBorder(
                width = spacingXXXS(),
                color = MaterialTheme.as24Colors.divider
            )
            .clickableWithoutRipple {
                // The event wraps the whole option rather than just its label, so listeners
                // receive the same object the row displays.
                onItemClicked(MakeScreenContract.Event.SelectMake(makeItem.option))
            }
            .testTag(tag),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val makeItemText = makeItem.option.label
        Text(
            text = makeItemText,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h2,
            modifier = Modifier.padding(vertical = spacingM())
        )
        // It gets the same vertical padding as the text, so both are centred at the same height in
        // the row.
        Image(
            modifier = Modifier.padding(vertical = spacingM()),
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = "right arrow"
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun MakeItemComponentPreview() {
    val makeItem = MakeItem(
        VehicleSearchParameterOption("Ford", "ford", VehicleSearchParameter("make", "Make"))
    )
    // The preview supplies a no-op click handler and leaves the tag at its empty default.
    MakeItemComponent(makeItem = makeItem, onItemClicked = {})
}
