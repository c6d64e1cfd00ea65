/*
 * Declares the rounds of the dealer-distribution experiment. One abstract base builds every key
 * from a single string, and each object is one round with its own key. All rounds share the same
 * two variations, tracking label and custom dimension.
 */
package com.welnezo.directsales.dealerpicker.experiment

import com.welnezo.core.experiment.Experiment
import com.welnezo.core.experiment.ExperimentCustomDimensions
import com.welnezo.core.experiment.ExperimentKey
import com.welnezo.core.experiment.ExperimentVariation
import com.welnezo.core.experiment.TrackingKey
import javax.inject.Inject

/** How the dealers of the list are distributed, tested in rounds. */
abstract class DealerDistribution(key: String) : Experiment {
    override val experimentKey = ExperimentKey(key)
    /**
     * The feature key is the experiment key plus "_feature", for example
     * "direct_sales_dealer_distribution_2_feature".
     */
    override val experimentFeatureKey = ExperimentKey("${key}_feature")
    /**
     * Every round has exactly the variations "control" and "variation".
     */
    override val variations = setOf(ExperimentVariation("control"), ExperimentVariation("variation"))
    override val trackingKey = TrackingKey(key, "Dealer distribution")
    /**
     * All rounds report into the same custom dimension, so only the tracking key tells the rounds
     * apart.
     */
    override val googleTagManagerKey = ExperimentCustomDimensions.TEST_VAR_S176
}

object DealerDistributionExperiment : DealerDistribution("direct_sales_dealer_distribution")

object DealerDistributionExperiment2 : DealerDistribution("direct_sales_dealer_distribution_2")

object DealerDistributionExperiment22 : DealerDistribution("direct_sales_dealer_distribution_22")

object DealerDistributionExperiment3 : DealerDistribution("direct_sales_dealer_distribution_3")

object DealerDistributionExperiment4 : DealerDistribution("direct_sales_dealer_distribution_4")

/** The dealer-list variation the booked appointment is tracked with. */
class DealerListPurchaseRateVariationTrackingProvider @Inject constructor()
