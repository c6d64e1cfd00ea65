package com.welnezo.development.configuration.ui

/**
 * Tells a change of the tracking log configuration.
 */
interface TrackingLogConfigurationStateUpdater {
    fun update(active: Boolean)
}
