/*
 * Wraps a key string; toString gives the bare key back.
 */
package com.welnezo.core.experiment

/**
 * The key an experiment is known by at the experiment service.
 */
data class ExperimentKey(private val key: String) {
    override fun toString() = key
}
