/*
 * Builds the map a tag manager event is sent with, by merging the global values, the event's own
 * fields and its attached component objects.
 */
package com.welnezo.core.tracking.tagmanager

/**
 * The data layer a tag manager event is sent with.
 */
class DataLayerBuilder(private val components: GlobalComponents) {
    /**
     * Later maps win on equal keys, so event fields override global values. Each component object
     * is stored whole under its class's simple name, and the last of two same-named classes is
     * kept.
     */
    fun build(event: TealiumEvent): Map<String, Any?> = components.value + mapOf(
        "event_name" to event.name,
        "page_id" to event.page.id,
        "category" to event.category.value
    ) + listOfNotNull((event as? TealiumEvent.Tap)?.let { "link_id" to it.linkId }) +
        event.components.associateBy { it.javaClass.simpleName }
}

/** One "key: value" line per entry. */
fun Map<String, Any?>.logString(): String = entries.joinToString("\n") { "${it.key}: ${it.value}" }
