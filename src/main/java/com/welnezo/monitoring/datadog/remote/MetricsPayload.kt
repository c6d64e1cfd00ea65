/*
 * Serializable body wrapping a list of metrics, each carrying a type, name, integer value and
 * tags.
 */
package com.welnezo.monitoring.datadog.remote

import kotlinx.serialization.Serializable

@Serializable
data class MetricsPayload(val metrics: List<Metrics>) {
    @Serializable
    data class Metrics(val type: String, val name: String, val value: Int, val tags: List<String>)
}
