/*
 * Reads the signed-in account from its own private preferences file and reports changes to it as
 * an Observable. A stored customer id means someone is signed in, and logout clears every key at
 * once. As a singleton it gives all callers one shared view of the account.
 */
package com.welnezo.usermanagement.authentication

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in account, kept in the app's preferences by the login.
 */
@Singleton
class UserAccountManager @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("user_account", Context.MODE_PRIVATE)

    /**
     * Only the customer id decides, so a stored username alone does not count as an account.
     */
    fun existsAccount(): Boolean = prefs.contains(KEY_CUSTOMER_ID)

    /** The subscribed listeners: the preferences hold them only weakly. */
    private val listeners = ConcurrentHashMap.newKeySet<SharedPreferences.OnSharedPreferenceChangeListener>()

    /** Emits whenever the stored account changes. */
    val changes: Observable<Unit> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> emitter.onNext(Unit) }
        // Added before registering, so the listener stays reachable for the whole subscription.
        listeners += listener
        // Each subscriber gets its own listener. A write to any key emits, so one edit that
        // changes several keys can emit several times.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Disposing unregisters and forgets the listener, so once every subscription ends no
        // listener is left.
        emitter.setCancellable {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
            listeners -= listener
        }
    }

    /** Whether the signed-in account is a dealer's. */
    val isDealer: Boolean get() = prefs.getBoolean(KEY_DEALER, false)

    fun getUserCredentials(): UserCredentials? = prefs.getString(KEY_USERNAME, null)?.let(::UserCredentials)

    /**
     * clear removes every key, including the auth state and the dealer flag. apply writes in the
     * background, but reads see the change at once.
     */
    fun logout() = prefs.edit().clear().apply()

    /** The signed-in user's data; null while no one is signed in. */
    fun getCurrentUserData(): UserData? = prefs.getString(KEY_CUSTOMER_ID, null)?.let(::UserData)

    /** The Okta session of the sign-in, kept while it lasts; null when the account was signed in otherwise. */
    val authState: String? get() = prefs.getString(KEY_AUTH_STATE, null)

    /** Signs out, then runs [onDone]. */
    fun logout(onDone: () -> Unit) {
        // The preferences are already empty in memory when onDone runs, so it sees no account even
        // before the disk write finishes.
        logout()
        onDone()
    }
    /** The signed-in customer's id; null without an account. */
    val customerId: String? get() = prefs.getString(KEY_CUSTOMER_ID, null)

    private companion object {
        const val KEY_CUSTOMER_ID = "customer_id"
        const val KEY_USERNAME = "username"
        const val KEY_DEALER = "is_dealer"
        const val KEY_AUTH_STATE = "auth_state"
    }
}
