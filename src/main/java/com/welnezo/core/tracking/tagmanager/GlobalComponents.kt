/*
 * Gathers the version name, the build flavour (sent as brand) and the values of every injected
 * data layer component into one map, which DataLayerBuilder puts first.
 */
package com.welnezo.core.tracking.tagmanager

import com.welnezo.BuildConfig
import javax.inject.Inject

/**
 * The data layer values every tracked event carries, with those of the data layer components
 * (the experiments' variations).
 */
class GlobalComponents @JvmOverloads @Inject constructor(
    private val components: Set<@JvmSuppressWildcards DataLayerComponent> = emptySet()
) {
    /**
     * The map is recomputed on each read. Component entries override the two build values on equal
     * keys, and among components the later one in set order wins.
     */
    val value: Map<String, Any?>
        get() = mapOf("app_version" to BuildConfig.VERSION_NAME, "brand" to BuildConfig.FLAVOR) +
            components.flatMap { it.getValue().values.entries }.associate { it.key to it.value }
}
