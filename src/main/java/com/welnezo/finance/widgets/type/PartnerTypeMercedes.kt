package com.welnezo.finance.widgets.type

import com.welnezo.finance.widgets.FinanceLabeledValue

/**
 * Mercedes-Benz Bank's finance offer: its rows, disclaimer and the button to the bank's page.
 */
data class PartnerTypeMercedes(
    val price: FinanceLabeledValue?,
    val deposit: FinanceLabeledValue?,
    val duration: FinanceLabeledValue?,
    val creditAmount: FinanceLabeledValue?,
    val rate: FinanceLabeledValue?,
    val interest: FinanceLabeledValue?,
    val debitInterest: FinanceLabeledValue?,
    val disclaimer: String?,
    val eventButton: EventButton?,
) {
    /** A button that opens [url]. */
    data class EventButton(val label: String, val url: String)
}
