/*
 * A () -> Unit singleton whose invoke does nothing when called.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceClickLambda : () -> Unit {
    override fun invoke() {}
}
