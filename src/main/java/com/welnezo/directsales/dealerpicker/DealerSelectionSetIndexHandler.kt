/*
 * Index setter handed to the success view that writes each index it receives into the given
 * MutableState via writeIndex.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.runtime.MutableState

internal class DealerSelectionSetIndexHandler(
    private val selectedIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.writeIndex(index)
    }
}
