/*
 * A () -> Unit callback object whose invoke does nothing.
 */
package com.welnezo.directsales.dealerpicker

internal object DealerSelectionOnBack : () -> Unit {
    override fun invoke() {}
}
