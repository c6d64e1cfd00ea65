/*
 * Fixed switch whose isActive always returns false, with no stored state.
 */
package com.welnezo.core.network.infrastructure.interceptors

import javax.inject.Inject

/**
 * Whether a failed request is answered with a synthetic error response instead of an exception.
 */
class SyntheticFallbackFeature @Inject constructor() {
    fun isActive() = false
}
