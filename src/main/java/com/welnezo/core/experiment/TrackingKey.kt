package com.welnezo.core.experiment

/**
 * How an experiment is named in tracking: its test id and its name.
 */
data class TrackingKey(val testId: String, val name: String) {
    /** How the user's [variationKey] of the experiment is tracked. */
    fun withVariation(variationKey: String): String = "${testId}_${name}_$variationKey"
}
