package com.welnezo.core.experiment

import com.optimizely.ab.android.sdk.OptimizelyClient

/**
 * The client the migration toggle switches to; it decides as the experiment client does.
 */
@Suppress("DEPRECATION")
class OptimizelyFeatureDecisionClient(
    optimizelyClient: OptimizelyClient,
    experimentPreferences: ExperimentPreferences,
    attributesProvider: OptimizelyAttributesProvider
) : ExperimentClient by OptimizelyExperimentClient(optimizelyClient, experimentPreferences, attributesProvider)
