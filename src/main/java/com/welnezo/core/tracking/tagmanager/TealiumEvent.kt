/*
 * Models tag manager events as a closed set of screen views, taps and custom-named events. Each
 * carries a page, a category and a set of arbitrary component objects, which DataLayerBuilder
 * turns into the data layer.
 */
package com.welnezo.core.tracking.tagmanager

/**
 * An event for the tag manager: its [name], the page it comes from and its data components.
 */
sealed class TealiumEvent(val name: String, val page: PageId, val category: CommonCategory, val components: Set<Any>) {

    /**
     * The event name is always screenView here; Custom takes any name instead.
     */
    class ScreenView(commonCategory: CommonCategory, screen: PageId, dataComponents: Set<Any> = emptySet()) :
        TealiumEvent("screenView", screen, commonCategory, dataComponents)

    /**
     * Only taps add a link_id entry to the data layer.
     */
    class Tap(category: CommonCategory, sourcePage: PageId, val linkId: String, components: Set<Any> = emptySet()) :
        TealiumEvent("tap", sourcePage, category, components)

    class Custom(name: String, page: PageId, category: CommonCategory, components: Set<Any> = emptySet()) :
        TealiumEvent(name, page, category, components)
}
