package com.welnezo.finance.widgets

/**
 * One row of a finance offer.
 */
data class FinanceLabeledValue(val label: String, val value: String)
