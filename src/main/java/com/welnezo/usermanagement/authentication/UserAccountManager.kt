package com.welnezo.usermanagement.authentication

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in account, kept in the app's preferences by the login.
 */
@Singleton
class UserAccountManager @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("user_account", Context.MODE_PRIVATE)

    fun existsAccount(): Boolean = prefs.contains(KEY_CUSTOMER_ID)

    /** Emits whenever the stored account changes. */
    val changes: Observable<Unit> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> emitter.onNext(Unit) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** Whether the signed-in account is a dealer's. */
    val isDealer: Boolean get() = prefs.getBoolean(KEY_DEALER, false)

    fun getUserCredentials(): UserCredentials? = prefs.getString(KEY_USERNAME, null)?.let(::UserCredentials)

    fun logout() = prefs.edit().clear().apply()

    /** The signed-in user's data; null while no one is signed in. */
    fun getCurrentUserData(): UserData? = prefs.getString(KEY_CUSTOMER_ID, null)?.let(::UserData)

    private companion object {
        const val KEY_CUSTOMER_ID = "customer_id"
        const val KEY_USERNAME = "username"
        const val KEY_DEALER = "is_dealer"
    }
}
