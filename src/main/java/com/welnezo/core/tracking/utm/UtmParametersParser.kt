/*
 * Extracts UTM campaign parameters from an incoming Uri and stores them in a shared map for other
 * code to read. The Uri is rewritten to http and parsed with OkHttp. If any of medium, source or
 * campaign is missing or empty, a broken-link exception is reported when the flag allows it. If
 * all three are missing, the map holds a single organic medium entry; otherwise it holds each utm
 * parameter that is present.
 */
package com.welnezo.core.tracking.utm

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.welnezo.core.exceptions.LogException
import com.welnezo.core.utils.logging.ThrowableReporter

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@StabilityInferred(parameters = 0)
object UtmParametersParser {

    /**
     * Volatile so a map assigned on one thread is visible to readers on others; each parse
     * replaces the whole map rather than changing it.
     */
    @Volatile
    var utmParameters: Map<String, String> = emptyMap()
        private set

    // HttpUrl only accepts http(s), so the scheme is replaced before parsing
    private fun Uri.buildHttpUrl(): HttpUrl = this.buildUpon()
        .scheme("http")
        .build()
        .toString()
        .toHttpUrl()

    /**
     * True only when all three core parameters are absent or empty; term and content are not
     * checked.
     */
    private fun HttpUrl.hasNoUtmParameters(): Boolean = this.queryParameter("utm_medium").isNullOrEmpty()
            && this.queryParameter("utm_source").isNullOrEmpty()
            && this.queryParameter("utm_campaign").isNullOrEmpty()

    private fun HttpUrl.validateUtmParameters(reporter: ThrowableReporter, isBrokenLinkExceptionActive: Boolean): HttpUrl = apply {
        val medium = queryParameter("utm_medium")
        val source = queryParameter("utm_source")
        val campaign = queryParameter("utm_campaign")

        // One missing value is enough to report, for example a link with source and medium but no
        // campaign; such a link still keeps its present values below.
        if (medium.isNullOrEmpty() || source.isNullOrEmpty() || campaign.isNullOrEmpty()) {
            if (isBrokenLinkExceptionActive) {
                reporter.report(BrokenUtmParametersException(this.toString()))
            }
        }
    }

    fun parseUtmAdTrackingParameter(uri: Uri, reporter: ThrowableReporter, isBrokenLinkExceptionActive: Boolean) {
        val httpUrl = uri
            .buildHttpUrl()
            .validateUtmParameters(reporter, isBrokenLinkExceptionActive)

        utmParameters = when {
            httpUrl.hasNoUtmParameters() -> {
                mapOf("medium" to "organic")
            }
            else -> mapOf(
                "utm_source" to httpUrl.queryParameter("utm_source"),
                "utm_medium" to httpUrl.queryParameter("utm_medium"),
                "utm_campaign" to httpUrl.queryParameter("utm_campaign"),
                "utm_term" to httpUrl.queryParameter("utm_term"),
                "utm_content" to httpUrl.queryParameter("utm_content"),
            ).removeNullEntries()
        }
    }

    /**
     * Drops parameters absent from the query so the stored map has only non-null values; a
     * parameter given with an empty value is kept as an empty string.
     */
    private fun <K, V> Map<K, V?>.removeNullEntries(): Map<K, V> = mapNotNull { entry ->
        entry.value?.let { entry.key to it }
    }.toMap()

    @StabilityInferred(parameters = 1)
    internal class BrokenUtmParametersException(message: String) : LogException(message)
}
