/*
 * Exposes the summarized filter components as a StateFlow, which always holds a current list.
 */
package com.welnezo.new_search.ui.componentprovider

import com.welnezo.new_search.ui.components.SummarizedFilterComponent
import kotlinx.coroutines.flow.StateFlow

/** The filter components of the current search, each with its summary. */
interface SummarizedFilterComponentsProvider {
    val summarizedFilterComponents: StateFlow<List<SummarizedFilterComponent>>
}
