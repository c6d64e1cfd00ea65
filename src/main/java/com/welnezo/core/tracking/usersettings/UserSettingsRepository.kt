/*
 * Keeps per-partner tracking consent in the user_settings preferences and signals every change
 * through one Unit stream that carries no values. setConsent writes a single answer to all four
 * partner flags. The Amazon ads flag is read and written on the raw preferences with a false
 * default, and it is not touched by setConsent.
 */
package com.welnezo.core.tracking.usersettings

import com.welnezo.core.preferences.BaseSharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's consent to each tracking partner, as last given; none until the user consents.
 */
@Singleton
class UserSettingsRepository @Inject constructor() : BaseSharedPreferences("user_settings") {
    /**
     * Assigning these flags directly emits nothing on changes; only setConsent and
     * amazonAdsEnabled do.
     */
    var googleAnalyticsEnabled by booleanPref("google_analytics")
    var tealiumEnabled by booleanPref("tealium")
    var comscoreEnabled by booleanPref("comscore")
    private var mediarithmics by booleanPref("mediarithmics")

    private val changeSubject = BehaviorSubject.createDefault(Unit)

    /** Emits now and whenever the consent changes. */
    val changes: Observable<Unit> = changeSubject

    fun getMediarithmicsEnabled(): Boolean = mediarithmics

    /** The user's answer to the consent request, for every partner. */
    fun setConsent(granted: Boolean) {
        googleAnalyticsEnabled = granted
        tealiumEnabled = granted
        comscoreEnabled = granted
        mediarithmics = granted
        // Emits only after all four flags are written, so a listener that reads them sees the
        // whole new answer.
        changeSubject.onNext(Unit)
    }

    /** The user's consent to Amazon ads. */
    var amazonAdsEnabled: Boolean
        get() = prefs.getBoolean("amazon_ads", false)
        set(value) {
            prefs.edit().putBoolean("amazon_ads", value).apply()
            changeSubject.onNext(Unit)
        }
}
