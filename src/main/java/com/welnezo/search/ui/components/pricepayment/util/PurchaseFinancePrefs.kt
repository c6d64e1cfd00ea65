/*
 * Stores the selected price tab index per service type, keyed by the type's name.
 */
package com.welnezo.search.ui.components.pricepayment.util

import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/**
 * Remembers per vehicle type whether the price is searched by purchase price (0) or by monthly
 * rate (1).
 */
class PurchaseFinancePrefs @Inject constructor() : BaseSharedPreferences("as24.search.purchase.finance") {

    /**
     * Gives 0, the purchase price, when nothing is stored yet.
     */
    fun getSelectedIndex(serviceType: ServiceType): Int = prefs.getInt(serviceType.name, 0)

    /**
     * apply writes in the background without blocking the caller.
     */
    fun setSelectedIndex(serviceType: ServiceType, selectedIndex: Int) = prefs.edit().putInt(serviceType.name, selectedIndex).apply()
}
