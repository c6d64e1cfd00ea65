/*
 * Renders the search screen's top bar as a stateless Compose layout: a header row with a menu
 * icon, a title and a clear action, stacked above a service type switcher. Nothing is stored here;
 * the switcher's items and current selection come from the passed state, and every tap is turned
 * into a SearchTopAppBarContract event and handed to setEvent for the caller to handle.
 */
package com.welnezo.new_search.ui.components.topappbar.searchscreentopappbar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.new_search.ui.components.servicetypeswitcher.ServiceTypeSwitcher
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarContract
import com.welnezo.search.R

@Composable
fun SearchScreenTopAppBar(
    setEvent: (SearchTopAppBarContract.Event) -> Unit,
    state: SearchTopAppBarContract.State.SearchFilterComponentsTopAppBar
) {
    // animateContentSize animates this column's height whenever a child's measured size changes,
    // such as the switcher growing or shrinking with different items.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        SearchScreenTopAppBarHeader(setEvent)
        // The switcher's callback maps the picked item to its serviceType and wraps it in a
        // ServiceTypeChanged event; the selection shown is read from state.serviceType rather than
        // tracked here.
        ServiceTypeSwitcher(
            serviceTypeItems = state.serviceTypeItems,
            serviceSelected = state.serviceType,
            onServiceTypeChanged = { setEvent(SearchTopAppBarContract.Event.ServiceTypeChanged(it.serviceType)) }
        )
    }
}

@Composable
private fun SearchScreenTopAppBarHeader(
    setEvent: (SearchTopAppBarContract.Event) -> Unit
) {
    // Background is applied before padding, so the colour also fills the spacingL padding around
    // the content. SpaceBetween pins the menu and title group to the start and the clear group to
    // the end.
    Row(
        modifier = Modifier
            .background(MaterialTheme.as24Colors.searchMaskColors.colorComponentBackground)
            .fillMaxWidth()
            .padding(spacingL()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon is clickable, so tapping the title text sends no MenuPressed event.
            Icon(
                modifier = Modifier.clickable {
                    setEvent(SearchTopAppBarContract.Event.MenuPressed)
                },
                painter = painterResource(id = R.drawable.action_nav_lefthand),
                contentDescription = "Drawer menu",
                tint = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
            )
            Text(
                modifier = Modifier.padding(start = spacingL()),
                text = stringResource(id = R.string.search_menu_title),
                color = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
                style = MaterialTheme.typography.body2
            )
        }

        // The clickable modifier sits on the whole row, so tapping either the Clear label or the
        // trash icon sends the same ClearSearch event.
        Row(
            modifier = Modifier.clickable {
                setEvent(SearchTopAppBarContract.Event.ClearSearch)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Clear",
                modifier = Modifier.padding(end = spacingM()),
                color = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
                style = MaterialTheme.typography.caption
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_delete_trash),
                contentDescription = "Clear search",
                tint = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
            )
        }
    }
}

@AutoScoutDefaultPreview
@Composable
private fun SearchScreenTopAppBarPreview() {
    As24BaseTheme {

    }
}
