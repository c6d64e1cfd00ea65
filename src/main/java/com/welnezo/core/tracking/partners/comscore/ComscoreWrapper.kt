/*
 * Two-step contract: initialise may return null, and only a returned Builder can start with a
 * context.
 */
package com.welnezo.core.tracking.partners.comscore

import android.content.Context

/**
 * Registers the app with Comscore and starts it once the user consents.
 */
interface ComscoreWrapper {
    fun initialise(): Builder?

    /** Starts Comscore for the registered publisher. */
    interface Builder {
        fun start(context: Context)
    }
}
