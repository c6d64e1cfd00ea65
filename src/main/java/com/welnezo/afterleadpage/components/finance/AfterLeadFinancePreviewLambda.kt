package com.welnezo.afterleadpage.components.finance

import androidx.compose.runtime.Composable

/**
 * Renders the finance controls with the fixed values "10000" and "84" (the controls have no
 * modified-finance state).
 */
internal object AfterLeadFinancePreviewLambda {
    @Composable
    fun content() {
        AfterLeadFinanceControls(
            defaultPrice = "10000",
            updatePrice = AfterLeadFinanceReceiverLambda,
            defaultDuration = "84",
            updateDuration = AfterLeadFinanceValueLambda,
            onCreditButtonClick = AfterLeadFinanceClickLambda,
        )
    }
}
