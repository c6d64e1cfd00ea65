/*
 * Stacks the seller's details as texts in a column.
 */
package com.welnezo.vehiclecard.ui.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** The seller of a vehicle card: name (verified mark), type, city and region. */
@Composable
fun SellerSectionView(
    sellerName: String,
    sellerType: String,
    sellerCity: String,
    sellerRegion: String,
    isPrivate: Boolean,
    isVerified: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    showExtra: Boolean = false
) {
    // Semantics are added only when a description is given; otherwise the modifier is passed
    // through as it is.
    val described = contentDescription?.let { modifier.semantics { this.contentDescription = it } } ?: modifier
    Column(modifier = described) {
        Text(text = if (isVerified) "$sellerName ✓" else sellerName, style = MaterialTheme.typography.body1)
        // The seller type line is left out for private sellers.
        if (!isPrivate) Text(text = sellerType, style = MaterialTheme.typography.caption)
        // showExtra adds the region, e.g. "Graz, Styria" instead of "Graz".
        Text(text = if (showExtra) "$sellerCity, $sellerRegion" else sellerCity, style = MaterialTheme.typography.caption)
    }
}
