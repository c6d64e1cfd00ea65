/*
 * A (String) -> Unit singleton whose invoke has an empty body.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceValueLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
