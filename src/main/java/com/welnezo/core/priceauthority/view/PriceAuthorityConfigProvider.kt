/*
 * Maps a price category id to its label from a string array resource.
 */
package com.welnezo.core.priceauthority.view

import android.content.Context
import com.welnezo.core.R
import javax.inject.Inject

/**
 * The price rating label of each price category (1 = top price … 5 = high price).
 */
class PriceAuthorityConfigProvider @Inject constructor(private val context: Context) {

    /**
     * Ids are 1-based, so 1 gives the first label; null, zero or past-the-end ids give null.
     */
    fun getConfig(categoryId: Int?): PriceAuthorityConfig? =
        categoryId?.let { context.resources.getStringArray(R.array.price_authority_labels).getOrNull(it - 1) }
            ?.let(::PriceAuthorityConfig)
}

/** How a listing's price rating is shown. */
data class PriceAuthorityConfig(val label: String)
