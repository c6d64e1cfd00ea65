package com.welnezo.core.experiment

/**
 * How an experiment is named in tracking: its test id and its name.
 */
data class TrackingKey(val testId: String, val name: String)
