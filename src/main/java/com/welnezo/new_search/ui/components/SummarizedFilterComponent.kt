/*
 * Pairs a filter component with the label of its picked options.
 */
package com.welnezo.new_search.ui.components

/** A filter component with the labels of its picked options, or null when none is picked. */
data class SummarizedFilterComponent(
    val filterComponent: FilterComponent,
    val label: String?
) {
    /**
     * Returns the label unchanged, so a null label means there is no summary.
     */
    val summary: String? get() = label
}
