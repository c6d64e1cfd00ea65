/*
 * Mirrors experiment assignments into the tag manager data layer. On construction it subscribes to
 * ExperimentManager's variation stream. For each emission it stores the experiment's tracking key
 * with the variation under the experiment's current GTM dimension, and getValue then exposes that
 * map.
 */
package com.welnezo.core.experiment

import android.annotation.SuppressLint
import com.welnezo.core.experiment.managers.ExperimentManager
import com.welnezo.core.tracking.tagmanager.DataLayer
import com.welnezo.core.tracking.tagmanager.DataLayerComponent
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
internal class OptimizelyDataLayerDecorator(experimentManager: ExperimentManager) : DataLayerComponent {

    override fun getValue() = DataLayer(dataLayerValues)

    private val dataLayerValues = mutableMapOf<String, String>()

    private inner class DimensionRecorder : Consumer<Pair<Experiment, ExperimentVariation>> {

        override fun accept(t: Pair<Experiment, ExperimentVariation>) {
            val experiment = t.first
            val variation = t.second

            val googleTagManagerKey = experiment.googleTagManagerKey.currentDimension
            val trackingKey = experiment.trackingKey.withVariation(variation.key)

            // Empty keys are rejected with an IllegalArgumentException instead of writing a blank
            // dimension, and a new variation for an existing dimension overwrites the earlier
            // value.
            if (googleTagManagerKey.isEmpty() || trackingKey.isEmpty()) {
                throw IllegalArgumentException("${experiment::class.java} has empty GTM or variation key")
            }

            dataLayerValues[googleTagManagerKey] = trackingKey
        }
    }

    init {
        experimentManager
            .variationChanges
            .subscribe(DimensionRecorder())
    }
}
