/*
 * Resolves experiment variations through the Optimizely client and reports them to listeners.
 * isExperimentActive activates an experiment at most once per instance and records its start in
 * preferences. getExperimentVariation only reads the variation with base attributes and never
 * activates. Every experiment activated so far contributes a user attribute to each tracked event,
 * and when Optimizely buckets no variation, a variation whose key contains a neutral word stands
 * in.
 */
package com.welnezo.core.experiment

import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.config.Variation
import java.util.concurrent.CopyOnWriteArraySet

@Deprecated("")
class OptimizelyExperimentClient(
    private val optimizelyClient: OptimizelyClient,
    private val experimentPreferences: ExperimentPreferences,
    private val attributesProvider: OptimizelyAttributesProvider
) : ExperimentClient {

    private companion object {
        /**
         * These are matched as case-insensitive substrings, so a variation keyed "Control_B"
         * counts as neutral.
         */
        private val neutralVariationKeys: List<String> = listOf("baseline", "control")
    }

    override var onVariationResolved: (Pair<Experiment, ExperimentVariation>) -> Unit = {}

    private var onVariationRequested: (String, String?) -> Unit = { _, _ -> }

    private var onExperimentActivated: (String) -> Unit = {}

    private val activatedExperiments = CopyOnWriteArraySet<ExperimentKey>()

    /**
     * Finds the key of the first variation that contains one of [neutralVariationKeys],
     * ignoring case. Used when Optimizely returns no variation for the experiment.
     *
     * @param experiment The experiment for which to find a fallback key.
     * @return The first matching neutral variation key, or `null` if none is found.
     */
    private fun findFallbackVariationKey(experiment: Experiment): String? =
        experiment.variations.firstOrNull { variation ->
            neutralVariationKeys.any { neutralKey -> variation.key.contains(neutralKey, ignoreCase = true) }
        }?.key

    /**
     * A lock-free contains check serves the common already-activated case, and the synchronized
     * add lets only one of two racing threads continue. Recording the start, the activate call and
     * the listener all run outside the lock.
     */
    private fun activateOnce(experiment: Experiment, userId: String) {
        if (activatedExperiments.contains(experiment.experimentKey)) return

        synchronized(this) {
            if (!activatedExperiments.add(experiment.experimentKey)) return
        }

        experimentPreferences.handleExperimentStart(experiment.experimentKey)
        optimizelyClient.activate(
            experiment.experimentKey.toString(),
            userId,
            attributesProvider.getAllAttributes(experiment.experimentKey)
        )
        onExperimentActivated(experiment.experimentKey.toString())
    }

    override fun getExperimentVariation(experiment: Experiment, userId: String): ExperimentVariation {
        val baseAttributes = attributesProvider.getBaseAttributes()
        val optimizelyVariation = optimizelyClient.getVariation(
            experiment.experimentKey.toString(),
            userId,
            baseAttributes
        )
        // A user Optimizely does not bucket gets the neutral variation.
        val variation = optimizelyVariation?.let(VariationMapper::convert)
            ?: ExperimentVariation(findFallbackVariationKey(experiment).orEmpty())
        // onVariationResolved fires before onVariationRequested, even for the fallback. With no
        // neutral variation, the key passed on is the empty string.
        onVariationResolved(experiment to variation)
        onVariationRequested(experiment.experimentKey.toString(), variation.key)
        return variation
    }

    override fun isExperimentActive(experiment: Experiment, userId: String): Boolean {
        activateOnce(experiment, userId)
        val attributes = attributesProvider.getAllAttributes(experiment.experimentKey)
        val optimizelyVariation = optimizelyClient.getVariation(experiment.experimentKey.toString(), userId, attributes)
        val variationKey = optimizelyVariation?.key ?: findFallbackVariationKey(experiment)
        onVariationRequested(experiment.experimentKey.toString(), variationKey)
        // Returns true only when Optimizely bucketed the user. The fallback key is still reported
        // to the listener, but the result is false.
        return optimizelyVariation != null
    }

    /**
     * Replaces both callbacks, while onVariationResolved is set separately through its own
     * property.
     */
    override fun setListeners(
        onExperimentActivated: (String) -> Unit,
        onVariationRequested: (String, String?) -> Unit
    ) {
        this.onExperimentActivated = onExperimentActivated
        this.onVariationRequested = onVariationRequested
    }

    override fun track(
        event: String,
        userId: String,
        eventTags: Map<String, String>,
        eventAttributes: Map<String, Any>
    ) {
        val baseAttributes = attributesProvider.getBaseAttributes()
        // Sizes the map with a floor of 16: 12 activated experiments give 12/0.75+1 = 17, while 11
        // give 15, which is raised to 16.
        val capacity = with(activatedExperiments.size) {
            when {
                this < 3 -> this + 1
                else -> (this / 0.75f + 1).toInt()
            }
        }.coerceAtLeast(16)
        val experimentAttributes = LinkedHashMap<String, Any>(capacity)
        for (experiment in activatedExperiments) {
            val (attribute, value) = experimentPreferences.newUserAttribute(experiment)
            experimentAttributes[attribute] = value
        }
        // Map plus keeps the right-hand value on duplicate keys, so event attributes override
        // experiment attributes, which in turn override base attributes.
        optimizelyClient.track(
            event,
            userId,
            baseAttributes + experimentAttributes + eventAttributes,
            eventTags
        )
    }

    private object VariationMapper {
        fun convert(variation: Variation) =
            ExperimentVariation(variation.key)
    }
}
