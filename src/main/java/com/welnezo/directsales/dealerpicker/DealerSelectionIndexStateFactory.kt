/*
 * Creates a new Int MutableState starting at index 0. Each call returns its own unshared state.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DealerSelectionIndexStateFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
