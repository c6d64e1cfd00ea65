/*
 * Renders AfterLeadFinanceControls with the fixed price "10000" and duration "84". Both string
 * callbacks and the credit-button click are no-op singletons, so nothing happens on any edit or
 * click.
 */
package com.welnezo.afterleadpage.components.finance

import androidx.compose.runtime.Composable

internal object AfterLeadFinanceBodyPreviewLambda {
    @Composable
    fun content() {
        AfterLeadFinanceControls(
            defaultPrice = "10000",
            updatePrice = AfterLeadFinanceBodyReceiverLambda,
            defaultDuration = "84",
            updateDuration = AfterLeadFinanceBodyValueLambda,
            onCreditButtonClick = AfterLeadFinanceBodyClickLambda,
        )
    }
}
