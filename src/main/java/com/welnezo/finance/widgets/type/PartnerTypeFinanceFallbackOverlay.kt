package com.welnezo.finance.widgets.type

/**
 * The fallback insurance offer (Allianz): its info texts.
 */
data class PartnerTypeFinanceFallbackOverlay(val infoTexts: List<String>)
