package com.welnezo.core.apprate

/**
 * An experience that weighs against asking for an app rating.
 */
enum class NegativeScore { DisablePush }
