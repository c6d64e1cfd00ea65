package com.welnezo.purchase.ppp

import com.welnezo.purchase.verifier.ProductsResponse

/**
 * Parses the store id from an API ID.
 *
 * @return The last character of the API ID
 */
internal fun ProductsResponse.parseStoreId() = id.last().toString()
