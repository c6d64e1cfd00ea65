/*
 * Posts one metric as JSON to the injected URL, on the IO dispatcher. Failures are swallowed, so
 * callers never see an exception from sending.
 */
package com.welnezo.monitoring.datadog

import com.welnezo.monitoring.datadog.remote.MetricsPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends metrics to the monitoring endpoint; a metric that can't be sent is dropped, so
 * monitoring never breaks a screen.
 */
class DatadogLogger @Inject constructor(
    private val client: OkHttpClient,
    @Named(METRICS_URL) private val metricsUrl: String,
) {
    suspend fun logMetric(type: String, name: String, value: Int, tags: List<String>) {
        // Each call wraps a single metric in a one-element payload list.
        val payload = Json.encodeToString(MetricsPayload(listOf(MetricsPayload.Metrics(type, name, value, tags))))
        val request = Request.Builder()
            .url(metricsUrl)
            .post(payload.toRequestBody("application/json".toMediaType()))
            .build()
        // The blocking execute runs on the IO dispatcher, so it is safe to call this from a
        // main-thread coroutine.
        withContext(Dispatchers.IO) {
            // runCatching drops network and HTTP failures alike. close releases the response
            // without reading it.
            runCatching { client.newCall(request).execute().close() }
        }
    }

    companion object {
        /**
         * The Named qualifier under which the metrics URL must be provided for injection.
         */
        const val METRICS_URL = "datadog_metrics_url"
    }
}
