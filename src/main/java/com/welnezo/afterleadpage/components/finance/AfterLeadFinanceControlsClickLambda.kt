/*
 * A no-op () -> Unit singleton, so any click it handles has no effect.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadFinanceControlsClickLambda : () -> Unit {
    override fun invoke() {}
}
