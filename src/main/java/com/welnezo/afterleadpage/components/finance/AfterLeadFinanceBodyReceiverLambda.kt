/*
 * A no-op (String) -> Unit singleton that discards whatever string it gets.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceBodyReceiverLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
