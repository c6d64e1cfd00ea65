/*
 * Pure ordering and count rules for chip groups that show only some chips at first.
 * maxVisibleItems returns the larger of the limit and the defaults plus the selected non-default
 * chips: with a limit of 3, two defaults and two such selections, it gives 4.
 */
package com.welnezo.filterui.ui.chipgroup

/**
 * Which chips a limited chip group shows first, and how many.
 */
internal object ChipDisplayManager {

    /**
     * Selected labels first, then the labels checked before (unless the vehicle type changed), then
     * the default labels, then the rest, each in the order of [allItems].
     */
    fun sortItems(
        allItems: List<String>,
        selectedItems: List<String>,
        previousSelectedItems: List<String>,
        currentCheckedItems: List<String>,
        defaultItems: List<String>,
        visibleLimit: Int,
        serviceTypeChange: Boolean,
        isSingleChoice: Boolean
    ): List<String> {
        val shownBefore = if (serviceTypeChange) emptyList() else currentCheckedItems.take(visibleLimit)
        val first = selectedItems + shownBefore + defaultItems
        // Example: all [a,b,c,d], selected [c], checked [a], defaults [d,x] gives [c,a,d,b]. x is
        // dropped because it is not in allItems, and distinct keeps each label's first place.
        return (first.filter { it in allItems } + allItems).distinct()
    }

    /**
     * At least the limit, and enough for the defaults and the selected labels beyond them.
     */
    fun maxVisibleItems(
        defaultItemsCount: Int,
        currentCheckedItemsCount: Int,
        selectedNonDefaultCount: Int,
        selectedDefaultCount: Int,
        visibleLimit: Int,
        serviceTypeChange: Boolean
    ): Int = maxOf(visibleLimit, defaultItemsCount + selectedNonDefaultCount)
}
