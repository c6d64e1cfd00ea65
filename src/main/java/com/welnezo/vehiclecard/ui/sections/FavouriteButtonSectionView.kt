/*
 * Draws the favourite toggle of a card: a filled heart for a favourite and an outline otherwise,
 * each with a matching content description.
 */
package com.welnezo.vehiclecard.ui.sections

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable

/** The favourite button of a vehicle card, when [showFavourite]. */
@Composable
fun FavouriteButtonSectionView(isFavourite: Boolean, onFavouriteClick: () -> Unit, showFavourite: Boolean) {
    // When the button is hidden, nothing is composed, so it takes no space.
    if (!showFavourite) return
    IconButton(onClick = onFavouriteClick) {
        Icon(
            imageVector = if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (isFavourite) "Favourite" else "Not a favourite"
        )
    }
}
