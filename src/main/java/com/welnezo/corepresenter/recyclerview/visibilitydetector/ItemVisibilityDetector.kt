/*
 * Reads the fully visible positions from the list's LinearLayoutManager, which the cast requires;
 * items 3 to 7 shown whole give 3..7.
 */
package com.welnezo.corepresenter.recyclerview.visibilitydetector

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/**
 * Tells which items of a list are shown in full.
 */
class ItemVisibilityDetector @Inject constructor() {
    fun visiblePositions(recyclerView: RecyclerView): IntRange {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // With no item fully visible, both finds return NO_POSITION and the range is -1..-1.
        return layoutManager.findFirstCompletelyVisibleItemPosition()..
            layoutManager.findLastCompletelyVisibleItemPosition()
    }
}
