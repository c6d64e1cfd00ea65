package com.welnezo.development.configuration.ui

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes each update of the tracking log configuration on to its receivers.
 */
class TrackingLogConfigurationStateMediator : TrackingLogConfigurationStateReceiver, TrackingLogConfigurationStateUpdater {

    override val states = MutableSharedFlow<Boolean>(replay = 1)

    override fun update(active: Boolean) {
        states.tryEmit(active)
    }
}
