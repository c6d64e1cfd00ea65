/*
 * Each report writes the throwable's message and stack trace at error level; the class and report
 * are open, so a subclass can send reports elsewhere.
 */
package com.welnezo.core.utils.logging

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports errors the app handled but wants to know about; here they go to the device log.
 */
@Singleton
open class ThrowableReporter @Inject constructor() {
    open fun report(throwable: Throwable) {
        Log.e("ThrowableReporter", throwable.message, throwable)
    }
}
