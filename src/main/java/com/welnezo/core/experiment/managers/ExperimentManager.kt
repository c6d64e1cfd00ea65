/*
 * Turns the client's resolution callback into a replayed stream. Late subscribers still get every
 * variation resolved since the manager was built.
 */
package com.welnezo.core.experiment.managers

import com.welnezo.core.experiment.Experiment
import com.welnezo.core.experiment.ExperimentClient
import com.welnezo.core.experiment.ExperimentVariation
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Publishes each variation the experiment client resolves.
 */
@Singleton
class ExperimentManager @Inject constructor(client: ExperimentClient) {
    private val variations = ReplaySubject.create<Pair<Experiment, ExperimentVariation>>()

    val variationChanges: Observable<Pair<Experiment, ExperimentVariation>> = variations

    init {
        // This replaces any callback the client held before.
        client.onVariationResolved = variations::onNext
    }
}
