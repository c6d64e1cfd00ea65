package com.welnezo.afterleadpage.components.finance

import androidx.compose.runtime.Composable

/**
 * hasModifiedFinance is true, so this renders the modified-finance state with the fixed values
 * "10000" and "84".
 */
internal object AfterLeadFinancePreviewLambda {
    @Composable
    fun content() {
        AfterLeadFinance(
            firstDownPayment = "10000",
            onFirstDownPaymentChange = AfterLeadFinanceReceiverLambda,
            commitment = "84",
            onCommitmentValueChange = AfterLeadFinanceValueLambda,
            onSubmitClick = AfterLeadFinanceClickLambda,
            hasModifiedFinance = true,
        )
    }
}
