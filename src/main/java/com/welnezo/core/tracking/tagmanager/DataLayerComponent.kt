/*
 * Declares what a component supplies for GlobalComponents to merge into every event's data layer.
 */
package com.welnezo.core.tracking.tagmanager

/**
 * A part of the data layer that every tag manager event carries.
 */
interface DataLayerComponent {
    fun getValue(): DataLayer
}
