/*
 * Draws the filter screen's top bar: a full-width row with a back button followed by a title. The
 * composable is stateless. The title text comes from the state's title and titleRes. The only
 * output is a BackPressed event sent through the setEvent callback, which the parent wires to the
 * view model.
 */
package com.welnezo.new_search.ui.components.topappbar.filterscreentopappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.welnezo.core.compose.util.BackButton
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core_compose.utils.textToDisplay
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarContract
import com.welnezo.search.R

@Composable
fun FilterScreenTopAppBar(
    state: SearchTopAppBarContract.State.SearchFilterScreenTopAppBar,
    setEvent: (SearchTopAppBarContract.Event) -> Unit
) {

    // Background is set before padding, so the colour also fills the padded area; swapping the two
    // modifiers would leave the padding unpainted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.as24Colors.searchMaskColors.colorComponentBackground)
            .padding(horizontal = spacingM(), vertical = spacingL()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The button does not navigate by itself; it only reports BackPressed, and whoever
        // receives setEvent decides what happens.
        BackButton(R.drawable.action_nav_back, onClick = {
            setEvent(SearchTopAppBarContract.Event.BackPressed)
        })

        // textToDisplay may return null, so the elvis falls back to an empty string and Text
        // always gets a non-null value.
        Text(
            text = state.title.textToDisplay(state.titleRes) ?: "",
            modifier = Modifier.padding(start = spacingM()),
            color = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
            style = MaterialTheme.typography.h3
        )

    }
}
