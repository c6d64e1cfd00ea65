package com.optimizely.ab.config

/**
 * Stand-in for Optimizely's variation (the Optimizely SDK is not part of this build).
 */
class Variation(val key: String)
