/*
 * Holds the teasers still to show in a StateFlow, computed from shared preferences where each
 * dismissed teaser is stored as true under its enum name. provideData must run once to fill the
 * flow. Each dismissal writes its flag and recomputes the list.
 */
package com.welnezo.widgets.homefeedteaser.data

import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.widgets.homefeedteaser.adapter.TeaserData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home teasers the user has not dismissed; a dismissal is stored and lasts.
 */
class TeaserDataProvider @Inject constructor() : BaseSharedPreferences("as24.preferences.hometeasers") {

    private val state = MutableStateFlow<List<TeaserData>>(emptyList())

    val stateFlow: StateFlow<List<TeaserData>> = state

    fun provideData() {
        // A missing flag counts as not dismissed. Example: with only SMYLE dismissed, the list is
        // LEASING, CAR_SUBSCRIPTION, TRADE_IN.
        state.value = TeaserData.values().filterNot { prefs.getBoolean(it.name, false) }
    }

    fun dismissLeasingBanner() = dismiss(TeaserData.LEASING)

    fun dismissSmyleBanner() = dismiss(TeaserData.SMYLE)

    fun dismissCarSubscriptionBanner() = dismiss(TeaserData.CAR_SUBSCRIPTION)

    fun dismissTradeInBanner() = dismiss(TeaserData.TRADE_IN)

    private fun dismiss(teaser: TeaserData) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // value, so the provideData right after it sees the dismissal.
        prefs.edit().putBoolean(teaser.name, true).apply()
        provideData()
    }
}
