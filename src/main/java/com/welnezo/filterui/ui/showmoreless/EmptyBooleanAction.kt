/*
 * No-op Boolean callback that serves as a default before a real handler is set.
 */
package com.welnezo.filterui.ui.showmoreless

internal object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = Unit
}
