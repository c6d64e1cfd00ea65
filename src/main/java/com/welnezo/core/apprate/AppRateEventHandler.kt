/*
 * Keeps one count per score in the private "app_rate" preferences, keyed by the enum constant's
 * name. Each call adds one to the stored count, which is zero when absent, so DisablePush goes
 * from 0 to 1 under "DisablePush".
 */
package com.welnezo.core.apprate

import android.content.Context
import javax.inject.Inject

/**
 * Counts the user's experiences that weigh against or for asking for an app rating.
 */
class AppRateEventHandler @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("app_rate", Context.MODE_PRIVATE)

    fun handle(score: NegativeScore) = prefs.edit().putInt(score.name, prefs.getInt(score.name, 0) + 1).apply()

    fun handle(score: PositiveScore) = prefs.edit().putInt(score.name, prefs.getInt(score.name, 0) + 1).apply()
}
