/*
 * Injected with no dependencies, and isActive returns a constant false.
 */
package com.welnezo.experimentfeatures.excludeocs

import javax.inject.Inject

/**
 * Whether online car sales (Smyle) are left out of the search. Off here.
 */
class ExcludeSmyleFeature @Inject constructor() {
    fun isActive() = false
}
