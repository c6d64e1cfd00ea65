/*
 * Renders AfterLeadDropDown with the fixed duration "84" and a callback that ignores every
 * duration update.
 */
package com.welnezo.afterleadpage.components.finance

import androidx.compose.runtime.Composable

internal object AfterLeadDropDownPreviewLambda {
    @Composable
    fun content() {
        AfterLeadDropDown(
            defaultDuration = "84",
            updateDuration = AfterLeadDropDownEmptyStringLambda,
        )
    }
}
