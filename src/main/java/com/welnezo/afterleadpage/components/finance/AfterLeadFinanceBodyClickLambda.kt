/*
 * A no-op () -> Unit singleton, so invoking it has no effect.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceBodyClickLambda : () -> Unit {
    override fun invoke() {}
}
