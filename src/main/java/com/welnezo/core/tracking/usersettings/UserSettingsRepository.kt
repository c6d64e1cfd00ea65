package com.welnezo.core.tracking.usersettings

import com.welnezo.core.preferences.BaseSharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's consent to each partner, as last given; none until the user consents.
 */
@Singleton
class UserSettingsRepository @Inject constructor() : BaseSharedPreferences("user_settings") {
    private val changeSubject = BehaviorSubject.createDefault(Unit)

    /** Emits now and whenever a setting changes. */
    val changes: Observable<Unit> = changeSubject

    /** The user's consent to Amazon ads. */
    var amazonAdsEnabled: Boolean
        get() = prefs.getBoolean("amazon_ads", false)
        set(value) {
            prefs.edit().putBoolean("amazon_ads", value).apply()
            changeSubject.onNext(Unit)
        }
}
