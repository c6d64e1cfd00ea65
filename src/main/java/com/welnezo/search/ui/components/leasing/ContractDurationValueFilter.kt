package com.welnezo.search.ui.components.leasing

/**
 * Narrows the [allItems] of a range to those a bound may take against the other bound.
 */
class ContractDurationValueFilter(private val allItems: List<String>) {
    /** The items up to and including [value]; all of them when [value] is not among them. */
    fun filterToSameIndexAsValue(value: String?): List<String> =
        allItems.indexOf(value).let { if (it < 0) allItems else allItems.take(it + 1) }

    /** The items from [value] on; all of them when [value] is not among them. */
    fun filterFromSameIndexAsValue(value: String?): List<String> =
        allItems.indexOf(value).let { if (it < 0) allItems else allItems.drop(it) }
}
