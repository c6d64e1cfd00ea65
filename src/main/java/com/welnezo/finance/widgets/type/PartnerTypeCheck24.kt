/*
 * Every field may be null, and prices stay strings as received; MetaData describes the vehicle the
 * offer is for, and Disclaimer holds its text.
 */
package com.welnezo.finance.widgets.type

import com.welnezo.core.types.ServiceType

/**
 * Check24's insurance offer for a vehicle: the monthly prices of the three coverages.
 */
data class PartnerTypeCheck24(
    val fullyComprehensive: String?,
    val partiallyComprehensive: String?,
    val automotiveLiability: String?,
    val metaData: MetaData?,
    val disclaimer: Disclaimer?,
) {
    data class MetaData(val carLogo: String?, val serviceType: ServiceType?, val makeModel: String?, val price: String?)

    data class Disclaimer(val disclaimerText: String?)
}
