/*
 * Lays out a card footer as one full-width row aligned to the bottom, with seller details on the
 * left and the favourite button at the end. Seller fields, content description and the extra flag
 * go to SellerSectionView; favourite state, callback and visibility go to
 * FavouriteButtonSectionView.
 */
package com.welnezo.vehiclecard.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Composable
fun CardFooterSectionView(
    modifier: Modifier = Modifier,
    sellerName: String,
    sellerType: String,
    sellerCity: String,
    sellerRegion: String,
    isFavourite: Boolean,
    isPrivate: Boolean,
    isVerified: Boolean,
    onFavouriteClick: () -> Unit,
    showFavourite: Boolean = false,
    contentDescription: String? = null,
    showExtra: Boolean = false
) {
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
        modifier = modifier.fillMaxWidth()
    ) {
        // weight(1f) gives the seller section the width the button leaves free. mergeDescendants
        // makes accessibility read its children as one node, and the empty block adds no
        // properties.
        SellerSectionView(
            sellerName,
            sellerType,
            sellerCity,
            sellerRegion,
            isPrivate,
            isVerified,
            Modifier.weight(1f).semantics(
                mergeDescendants = true
            ) {

            },
            contentDescription, showExtra = showExtra
        )

        // Coming after the weighted section, the button keeps its own size at the row's end.
        FavouriteButtonSectionView(
            isFavourite = isFavourite,
            onFavouriteClick =  onFavouriteClick,
            showFavourite = showFavourite,
        )
    }
}
