package com.welnezo.core.graphql

/**
 * What to do with the errors of an answer that also has data.
 */
enum class PartialResponseStrategy { Ignore }
