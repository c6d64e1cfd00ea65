/*
 * Renders each entry of showcaseItems as its own lazy list item, in list order.
 */
package com.welnezo.new_search.ui.screens.showcase

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

/** Lists the showcase entries. */
@Composable
fun ShowcaseScreen() {
    LazyColumn {
        showcaseItems.forEach { item { it() } }
    }
}
