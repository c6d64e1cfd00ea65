/*
 * Renders AfterLeadFinanceControls with the fixed price "10000" and duration "84". Both string
 * callbacks and the credit-button click are no-op singletons defined alongside, so every
 * interaction is ignored.
 */
package com.welnezo.afterleadpage.components.finance

import androidx.compose.runtime.Composable

internal object AfterLeadFinanceControlsPreviewLambda {
    @Composable
    fun content() {
        AfterLeadFinanceControls(
            defaultPrice = "10000",
            updatePrice = AfterLeadFinanceControlsEmptyStringLambda,
            defaultDuration = "84",
            updateDuration = AfterLeadFinanceControlsValueLambda,
            onCreditButtonClick = AfterLeadFinanceControlsClickLambda,
        )
    }
}
