/*
 * Click handler that reads the selected index when invoked and passes it to onIndexSelected.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.runtime.MutableState

internal class DealerSelectionContinueClick(
    private val onIndexSelected: (Int) -> Unit,
    private val selectedIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        onIndexSelected(selectedIndex.readIndex())
    }
}
