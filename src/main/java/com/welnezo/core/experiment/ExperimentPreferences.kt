/*
 * Records when experiments start and builds the user attribute that carries each experiment's
 * start version.
 */
package com.welnezo.core.experiment

/**
 * What the app keeps about the experiments it started.
 */
interface ExperimentPreferences {
    fun handleExperimentStart(experimentKey: ExperimentKey)

    /** The attribute that tells with which app version the user entered the experiment. */
    fun newUserAttribute(experimentKey: ExperimentKey): Pair<String, Any>
}
