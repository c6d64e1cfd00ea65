/*
 * An (Int) -> Unit callback that ignores the index it receives.
 */
package com.welnezo.directsales.dealerpicker

internal object DealerSelectionOnIndexSelected : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
