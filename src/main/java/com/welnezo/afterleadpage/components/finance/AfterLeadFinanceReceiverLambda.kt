/*
 * A no-op (String) -> Unit singleton that ignores the string passed in.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceReceiverLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
