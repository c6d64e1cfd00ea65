/*
 * Stores three push opt-in flags in shared preferences, each writable only through its setter
 * methods, and exposes the home-screen-viewed flag as a stream. bannerStream first emits the
 * stored value through a one-shot source. It then registers a change listener that re-reads and
 * emits the flag whenever its key changes. Disposing the subscription unregisters that listener.
 */
package com.welnezo.core.pushnotificationprompt

import android.content.SharedPreferences
import com.welnezo.core.preferences.BaseSharedPreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Observer

class PushOptInBannerPersistence : BaseSharedPreferences("as24.searchesBeforeLead") {
    var isNewUser by booleanPref(
        IS_NEW_USER
    )
        private set
    var showNativePushDialog by booleanPref(
        SHOW_NATIVE_DIALOG
    )
        private set
    var homeScreenBeenViewed by booleanPref(
        HAS_HOME_SCREEN_VIEWED
    )
        private set

    /**
     * Filters preference changes down to the home-screen key and re-reads the property, so writes
     * to the other two flags emit nothing.
     */
    private inner class PreferenceChangeListener(
        private val downstreamEmitter: ObservableEmitter<Boolean>
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            if (key == HAS_HOME_SCREEN_VIEWED) {
                downstreamEmitter.onNext(homeScreenBeenViewed)
            }
        }
    }

    private fun registerListener(emitter: ObservableEmitter<Boolean>) {
        val listener = PreferenceChangeListener(emitter)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Without this cancellable the listener would stay registered on prefs after the
        // subscriber disposes.
        emitter.setCancellable { unregisterListener(listener) }
    }

    private fun unregisterListener(listener: PreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private fun emitHomeScreenState(observer: Observer<in Boolean>) {
        observer.onNext(homeScreenBeenViewed)
        observer.onComplete()
    }

    fun setIsNoLongerNewUser() {
        isNewUser = false
    }

    fun setIsNewUser() {
        isNewUser = true
    }

    fun shouldShowNativePushDialog() {
        showNativePushDialog = true
    }

    fun dontShowNativePushDialog() {
        showNativePushDialog = false
    }

    fun homescreenHasBeenViewed() {
        homeScreenBeenViewed = true
    }

    /**
     * A subscriber that arrives before homescreenHasBeenViewed gets the stored value first and
     * then true from the listener; the stream never completes on its own, so it must be disposed.
     */
    fun bannerStream(): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            registerListener(emitter)
        }.startWith(ObservableSource { observer ->
            emitHomeScreenState(
                observer
            )
        })
    }

    private companion object {
        const val PushOptInBannerPersistence_KEY = "as24.searchesBeforeLead"
        const val IS_NEW_USER = "as24.pushoptinbannerpersistence.isNewUser"
        const val HAS_HOME_SCREEN_VIEWED =
            "as24.pushoptinbannerpersistence.hasHomeScreenBeenViewed"
        const val SHOW_NATIVE_DIALOG = "as24.pushoptinbannerpersistence.showNativePushDialog"
    }
}
