/*
 * Shows the given vehicle types as a tab row on the search mask background. The tab whose service
 * type equals the selected one is highlighted. A tapped item is only handed back, so the caller
 * must pass the new selection back in to move the highlight.
 */
package com.welnezo.new_search.ui.components.servicetypeswitcher

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.search.ui.ServiceTypeItems

/** A tab per vehicle type; tapping one reports its item. */
@Composable
fun ServiceTypeSwitcher(
    serviceTypeItems: ServiceTypeItems,
    serviceSelected: ServiceType,
    onServiceTypeChanged: (ServiceTypeItems.Item) -> Unit
) {
    // The first item whose type equals the selection sets the indicator's position; with the
    // selection on the second item the index is 1.
    TabRow(
        selectedTabIndex = serviceTypeItems.items.indexOfFirst { it.serviceType == serviceSelected },
        backgroundColor = MaterialTheme.as24Colors.searchMaskColors.colorComponentBackground
    ) {
        // Tabs follow the items' order, so tab positions line up with the index computed above.
        serviceTypeItems.items.forEach { item ->
            Tab(
                selected = item.serviceType == serviceSelected,
                onClick = { onServiceTypeChanged(item) },
                text = { Text(stringResource(id = item.titleRes)) }
            )
        }
    }
}
