/*
 * A no-op (String) -> Unit singleton that ignores every string passed in.
 */
package com.welnezo.afterleadpage.components.finance

internal object AfterLeadDropDownEmptyStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
