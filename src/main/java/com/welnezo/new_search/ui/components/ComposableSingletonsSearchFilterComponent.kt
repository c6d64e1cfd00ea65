/*
 * Holds a composable lambda that renders two search filter rows in a lazy column, both backed by
 * one non-hideable make-and-model component that has no destination and no subcomponents.
 */
package com.welnezo.new_search.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.welnezo.new_search.navigation.SearchFilterDestination
import com.welnezo.search.R

object ComposableSingletonsSearchFilterComponent {

    internal val lambda1: @Composable () -> Unit = {
        LazyColumn {
            // One anonymous component instance is shared by both items, so the rows differ only in
            // their summary text.
            val component = object : FilterComponent {
                override val config =
                    FilterComponentConfig(
                        isHideable = false,
                        titleRes = R.string.searchform_makemodel_label,
                        iconRes = R.drawable.ic_make_model
                    )
                override val destination: SearchFilterDestination? = null
                override val subcomponents = listOf<ComponentKeys>()
            }
            item {
                // Shows the row with a null summary; neither row's onClick does anything.
                SearchFilterComponent(
                    filterComponent = component,
                    summary = null,
                    onClick = { },
                )
            }
            item {
                SearchFilterComponent(
                    filterComponent = component,
                    summary = "Ford, Mondeo",
                    onClick = { },
                )
            }
        }
    }
}
