/*
 * Classifies a typed from-to pair of numbers, using an enum and a function that parses both texts
 * and checks them against optional bounds.
 */
package com.welnezo.filterui.ui.utils

/** How a typed from-to range stands. */
enum class SelectionState { VALID, INVALID, INCOMPLETE }

/**
 * A range with both ends blank is incomplete; a typed end outside its bounds, or from above to, is
 * invalid; otherwise it is valid. Null bounds don't limit.
 */
fun comparedSelection(
    fromText: String?,
    toText: String?,
    fromMax: Int?,
    toMax: Int?,
    fromMin: Int?,
    toMin: Int?
): SelectionState {
    // Text that isn't an integer counts as missing, just like blank text.
    val from = fromText?.toIntOrNull()
    val to = toText?.toIntOrNull()
    // A missing value is never outside; each bound applies only when set.
    fun Int?.outside(min: Int?, max: Int?) = this != null && ((min != null && this < min) || (max != null && this > max))
    return when {
        // With from "abc" and to "", the result is INCOMPLETE.
        from == null && to == null -> SelectionState.INCOMPLETE
        from.outside(fromMin, fromMax) || to.outside(toMin, toMax) -> SelectionState.INVALID
        // With from "10" and to "5" and no bounds, the result is INVALID.
        from != null && to != null && from > to -> SelectionState.INVALID
        else -> SelectionState.VALID
    }
}
