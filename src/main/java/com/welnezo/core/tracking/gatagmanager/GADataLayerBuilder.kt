/*
 * Builds the key-value map sent with an analytics event by merging the shared global components
 * with the fields of the event's own kind.
 */
package com.welnezo.core.tracking.gatagmanager

import com.welnezo.core.tracking.tagmanager.GlobalComponents
import javax.inject.Inject

/**
 * The data layer a Google Analytics event is sent with.
 */
class GADataLayerBuilder @Inject constructor(private val components: GlobalComponents) {
    /**
     * The event's map is added after the global one, so a key present in both takes the event's
     * value. The when has no else branch, so every GAEvent kind needs a branch here for this to
     * compile.
     */
    fun build(event: GAEvent): Map<String, Any?> = components.value + when (event) {
        is GAEvent.PageLoad -> mapOf("screen_name" to event.screenName.value, "category" to event.commonSchema.value)
        is GAEvent.SearchStart -> mapOf("screen_name" to event.screenName.value, "source" to event.source.value)
        is GAEvent.SearchExecution ->
            mapOf("screen_name" to event.screenName.value, "category" to event.category, "source" to event.source.value)
    }
}
