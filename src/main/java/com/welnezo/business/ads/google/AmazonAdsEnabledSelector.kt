/*
 * Reads the possibly null Amazon-ads flag from a configuration's advertisement partner settings.
 */
package com.welnezo.business.ads.google

import com.welnezo.feature_toggle.api.Configuration

internal object AmazonAdsEnabledSelector : (Configuration) -> Boolean? {
    override fun invoke(config: Configuration) = config.partners.advertisement.amazonAdsEnabled
}
