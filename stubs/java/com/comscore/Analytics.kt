/*
 * Hands every caller the same Configuration, so added publishers accumulate in one list for the
 * whole process.
 */
package com.comscore

import android.content.Context

/**
 * Stand-in for Comscore's analytics SDK, which is not part of this build: it keeps the publishers
 * registered and whether it was started, and measures nothing.
 */
object Analytics {
    private val configuration = Configuration()
    var started = false
        private set

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun start(context: Context) {
        // Ignores the context and only sets the flag, whereas Comscore's start begins collecting
        // measurements.
        started = true
    }

    /** The publishers Comscore reports to. */
    class Configuration {
        val clients = mutableListOf<PublisherConfiguration>()

        fun addClient(client: PublisherConfiguration) {
            clients += client
        }
    }
}
