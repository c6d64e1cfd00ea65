package com.welnezo.core.tracking.tagmanager.components

/**
 * A value sent in a tracking event's common data layer.
 */
data class CommonLayerComponent(val value: String)
