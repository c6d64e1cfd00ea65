/*
 * Builds a configuration that keeps only the publisher id given to the builder.
 */
package com.comscore

/**
 * Stand-in for Comscore's publisher configuration (the SDK is not part of this build).
 */
class PublisherConfiguration private constructor(val publisherId: String) {
    class Builder {
        private var publisherId = ""

        fun publisherId(id: String) = apply { publisherId = id }

        fun build() = PublisherConfiguration(publisherId)
    }
}
