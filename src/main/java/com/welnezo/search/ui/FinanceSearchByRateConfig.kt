/*
 * A constant feature switch: isActive always returns true.
 */
package com.welnezo.search.ui

import javax.inject.Inject

/**
 * Whether a price can be searched by its monthly finance rate. On here.
 */
class FinanceSearchByRateConfig @Inject constructor() {
    fun isActive() = true
}
