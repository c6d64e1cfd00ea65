/*
 * A (String) -> Unit singleton whose invoke drops the given value.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceControlsValueLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
