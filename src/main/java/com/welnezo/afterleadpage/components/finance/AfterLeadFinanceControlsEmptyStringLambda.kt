/*
 * A (String) -> Unit singleton that accepts any string and does nothing.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceControlsEmptyStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
