/*
 * Keeps each experiment's version name from its first start in the private "experiments"
 * preferences, and turns it back into a user attribute.
 */
package com.welnezo.core.experiment

import android.content.Context
import com.welnezo.core.persistency.preferences.AppInfoRepository

/**
 * Keeps the app version each experiment started with, on its first start.
 */
class ExperimentSharedPreferences(context: Context, private val appInfoRepository: AppInfoRepository) : ExperimentPreferences {
    private val prefs = context.getSharedPreferences("experiments", Context.MODE_PRIVATE)

    override fun handleExperimentStart(experimentKey: ExperimentKey) {
        // Only the first start is kept, so later starts never overwrite the stored version.
        if (!prefs.contains(experimentKey.toString())) {
            prefs.edit().putString(experimentKey.toString(), appInfoRepository.getVersionName()).apply()
        }
    }

    /**
     * A key "k" gives "k_start_version"; for an experiment that never started, the value is an
     * empty string.
     */
    override fun newUserAttribute(experimentKey: ExperimentKey): Pair<String, Any> =
        "${experimentKey}_start_version" to prefs.getString(experimentKey.toString(), null).orEmpty()
}
