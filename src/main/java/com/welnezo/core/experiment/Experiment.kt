/*
 * Describes one experiment: the keys it is decided by, its variations, and the names it is tracked
 * under.
 */
package com.welnezo.core.experiment

/**
 * An A/B test: its keys, its variations and where its variation is tracked.
 */
interface Experiment {
    val experimentKey: ExperimentKey
    val experimentFeatureKey: ExperimentKey
    val variations: Set<ExperimentVariation>
    val trackingKey: TrackingKey
    val googleTagManagerKey: ExperimentCustomDimensions
}
