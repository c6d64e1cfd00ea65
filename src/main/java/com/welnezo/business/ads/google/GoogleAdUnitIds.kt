package com.welnezo.business.ads.google

import com.welnezo.core.ads.AdUnitConfiguration

/**
 * Google ad unit ids of this brand, as given by the configuration.
 */
class GoogleAdUnitIds(val configuration: AdUnitConfiguration)
