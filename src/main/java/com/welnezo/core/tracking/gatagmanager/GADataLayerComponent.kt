/*
 * Contract for one slice of key-value pairs merged into the data layer.
 */
package com.welnezo.core.tracking.gatagmanager

/**
 * A part of the Google Analytics data layer.
 */
interface GADataLayerComponent {
    val value: Map<String, Any?>
}
