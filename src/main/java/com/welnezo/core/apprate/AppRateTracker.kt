package com.welnezo.core.apprate

import com.welnezo.core.tracking.EventDispatcher
import javax.inject.Inject

/**
 * Tracks the app-rate dialog through the app's event dispatcher.
 */
class AppRateTracker @Inject constructor(private val eventDispatcher: EventDispatcher)
