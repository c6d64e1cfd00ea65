/*
 * Defines the tile model of the makes grid and draws a list of tiles as a lazy grid of three equal
 * columns with a capped height. Each tile is centred text, and its background, tap area and 12dp
 * padding all cover the same box.
 */
package com.welnezo.core_compose.gridviewcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/** One tile of a grid: a make with its [text]; a tap calls [onClick]. */
data class GridViewItem(val cleanId: String, val text: String, val onClick: () -> Unit)

/** Builds the grid tiles of makes. */
class GridViewItemMapper @Inject constructor() {
    fun map(cleanId: String, text: String, onClick: () -> Unit, serviceType: ServiceType) = GridViewItem(cleanId, text, onClick)
}

/** The tiles of [list] in three columns. */
@Composable
fun GridViewComponent(list: List<GridViewItem>, contentPadding: PaddingValues, backgroundColor: Color, textColor: Color, tag: String) {
    // The grid is at most 240dp tall, and longer lists scroll inside it; ten makes, for example,
    // give rows of 3, 3, 3 and 1.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = contentPadding,
        modifier = Modifier.heightIn(max = 240.dp).testTag(tag)
    ) {
        // Tiles are keyed by their position in the list, not by cleanId, and a tap calls that
        // tile's own onClick.
        items(list) { item ->
            Text(
                text = item.text,
                color = textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.background(backgroundColor).clickable { item.onClick() }.padding(12.dp)
            )
        }
    }
}
