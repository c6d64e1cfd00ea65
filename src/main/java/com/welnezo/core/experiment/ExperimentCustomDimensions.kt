/*
 * Each constant names a custom dimension, and its data-layer name is the constant's name in
 * lowercase.
 */
package com.welnezo.core.experiment

/**
 * The tag manager's custom dimensions that carry an experiment's variation.
 */
enum class ExperimentCustomDimensions {
    TEST_VAR_S176;

    /** The dimension's name in the data layer. */
    val currentDimension: String get() = name.lowercase()
}
