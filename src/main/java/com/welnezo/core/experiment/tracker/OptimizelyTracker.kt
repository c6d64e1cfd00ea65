/*
 * Sends each event of the accepted type to the experiment client as a conversion, named after the
 * event and tied to the current user id.
 */
package com.welnezo.core.experiment.tracker

import com.welnezo.core.experiment.ExperimentClient
import com.welnezo.core.experiment.UserIdService
import com.welnezo.core.tracking.EventTracker
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the app's events as conversions of the experiments the user takes part in.
 */
class OptimizelyTracker @Inject constructor(
    private val experimentClient: ExperimentClient,
    private val userIdService: UserIdService
) : EventTracker<TealiumEvent> {
    override fun getClazz(): Class<TealiumEvent> = TealiumEvent::class.java

    /**
     * Tags and attributes are always sent empty, and the user id is read anew for each event.
     */
    override fun track(event: TealiumEvent) =
        experimentClient.track(event.name, userIdService.getUserId(), emptyMap(), emptyMap())
}
