/*
 * Decides a user's variation of an experiment, tells whether the experiment is active for them,
 * and reports events for it. Resolved variations go out through onVariationResolved, which holds
 * one function at a time, so each new assignment replaces the last.
 */
package com.welnezo.core.experiment

/**
 * Decides the user's variation of an experiment and tracks the experiment's conversions.
 */
interface ExperimentClient {
    var onVariationResolved: (Pair<Experiment, ExperimentVariation>) -> Unit

    fun getExperimentVariation(experiment: Experiment, userId: String): ExperimentVariation

    fun isExperimentActive(experiment: Experiment, userId: String): Boolean

    fun setListeners(onExperimentActivated: (String) -> Unit, onVariationRequested: (String, String?) -> Unit)

    fun track(event: String, userId: String, eventTags: Map<String, String>, eventAttributes: Map<String, Any>)
}
