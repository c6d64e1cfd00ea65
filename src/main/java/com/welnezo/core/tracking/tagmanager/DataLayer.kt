package com.welnezo.core.tracking.tagmanager

/**
 * Values a component adds to the data layer of every tag manager event.
 */
class DataLayer(val values: Map<String, String>)
