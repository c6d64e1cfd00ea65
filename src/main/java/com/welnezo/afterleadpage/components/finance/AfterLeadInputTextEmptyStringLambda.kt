/*
 * A no-op (String) -> Unit singleton that discards every text change.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadInputTextEmptyStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
