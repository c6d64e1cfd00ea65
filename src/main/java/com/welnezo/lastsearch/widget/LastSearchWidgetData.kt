package com.welnezo.lastsearch.widget

import com.welnezo.core.business.search.Search

/**
 * What the last-search card shows: the [search], its make and model as [title], its other
 * options as [optionSummary] and, when there are any, the new results.
 */
data class LastSearchWidgetData(
    val search: Search,
    val title: String,
    val optionSummary: String,
    val newResults: String?
)
