/*
 * A (String) -> Unit singleton whose invoke ignores its argument and does nothing.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceBodyValueLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
