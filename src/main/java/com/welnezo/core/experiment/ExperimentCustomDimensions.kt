package com.welnezo.core.experiment

/**
 * The tag manager's custom dimensions that carry an experiment's variation.
 */
enum class ExperimentCustomDimensions {
    TEST_VAR_S176
}
