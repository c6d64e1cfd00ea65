package com.welnezo.core.tracking.partners.plankton

/**
 * The market and publisher names sent with Plankton tracking.
 */
data class PlanktonConfig(
    val market: String,
    val publisher: String
)
