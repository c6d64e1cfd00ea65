/*
 * A (String) -> Unit callback whose invoke ignores the string passed.
 */
package com.welnezo.directsales.dealerpicker

internal object DealerSelectionOnZipChanged : (String) -> Unit {
    override fun invoke(p1: String) {}
}
