package com.welnezo.development.configuration.ui

import kotlinx.coroutines.flow.Flow

/**
 * Hears each change of the tracking log configuration.
 */
interface TrackingLogConfigurationStateReceiver {
    val states: Flow<Boolean>
}
