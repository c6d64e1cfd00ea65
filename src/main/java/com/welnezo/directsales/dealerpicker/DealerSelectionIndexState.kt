/*
 * Reads and writes the selected dealer index kept in a Compose MutableState.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.runtime.MutableState

/** The selected dealer's index held in [this]. */
internal fun MutableState<Int>.readIndex(): Int = value

internal fun MutableState<Int>.writeIndex(index: Int) {
    value = index
}
