package com.welnezo.finance.widgets.dynamic.model

/**
 * The page a finance widget is on.
 */
enum class FinanceIntegrationLocation { DETAIL_PAGE }
