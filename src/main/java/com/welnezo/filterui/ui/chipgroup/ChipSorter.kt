/*
 * A sorting strategy that is Parcelable, so it can be written into a Parcel.
 */
package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Orders the labels of the visible chips.
 */
interface ChipSorter : Parcelable {
    fun sort(items: List<String>): List<String>
}

/**
 * Keeps the labels in the order given.
 */
@Parcelize
class ChipNonSorter : ChipSorter {
    /**
     * Returns the same list it was given.
     */
    override fun sort(items: List<String>): List<String> = items
}
