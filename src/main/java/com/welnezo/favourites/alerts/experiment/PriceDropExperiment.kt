/*
 * Declares an A/B experiment with a baseline and two variations, plus the keys that identify it
 * for experiment lookup, the feature flag, tracking and a Google Tag Manager custom dimension.
 */
package com.welnezo.favourites.alerts.experiment

import com.welnezo.core.experiment.Experiment
import com.welnezo.core.experiment.ExperimentCustomDimensions
import com.welnezo.core.experiment.ExperimentKey
import com.welnezo.core.experiment.ExperimentVariation
import com.welnezo.core.experiment.TrackingKey

object PriceDropExperiment : Experiment {

    /**
     * Private, so callers can only compare against the two variations by name. It is still a
     * member of the variations set below.
     */
    private val BASELINE = ExperimentVariation("abtest-461-baseline")
    val VARIATION_1 = ExperimentVariation("abtest-461-variant1")
    val VARIATION_2 = ExperimentVariation("abtest-461-variant2")

    override val experimentKey: ExperimentKey = ExperimentKey("abtest-461-fusepricepush")
    override val experimentFeatureKey = ExperimentKey("abtest-461-fusepricepush-nameprice")
    override val variations: Set<ExperimentVariation> = setOf(
        BASELINE,
        VARIATION_1,
        VARIATION_2
    )
    override val trackingKey: TrackingKey = TrackingKey("abtest-461", "fusepricepush")
    override val googleTagManagerKey = ExperimentCustomDimensions.TEST_VAR_S176
}
