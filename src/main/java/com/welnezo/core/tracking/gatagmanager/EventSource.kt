/*
 * Fixed set of source tags, each carrying a lowercase wire value.
 */
package com.welnezo.core.tracking.gatagmanager

/**
 * Where on a screen an action started.
 */
enum class EventSource(val value: String) {
    HOME("home"),
    LAST_SEARCH("last_search"),
}
