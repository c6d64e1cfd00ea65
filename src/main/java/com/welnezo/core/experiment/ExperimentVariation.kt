package com.welnezo.core.experiment

/**
 * One variation of an experiment, by its key.
 */
data class ExperimentVariation(val key: String)
