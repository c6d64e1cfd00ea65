/*
 * Reads one boolean toggle from the as24.toggles preference file under KEY, falling back to false
 * when the key is unset.
 */
package com.welnezo.core.tradein

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * Switches the home teaser's trade-in card to the campaign banner; off unless set in the toggle
 * preferences.
 */
class TradeInCampaignBannerToggle @Inject constructor() : BaseSharedPreferences("as24.toggles") {

    fun isActive(): Boolean = prefs.getBoolean(KEY, false)

    companion object {
        const val KEY = "android-trade-in-campaign-banner"
    }
}
