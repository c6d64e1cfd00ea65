/*
 * Supplies an item decoration that leaves the same gap below every item of a RecyclerView, the
 * last item included.
 */
package com.welnezo.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/**
 * The space between the home widgets.
 */
class HomeWidgetItemDecorationProvider @Inject constructor() {
    fun getDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Converts dp to pixels with the screen density and truncates: 16 dp at density 2.625
            // gives 42.0, so 42 px, set only as the bottom offset.
            outRect.bottom = (SPACING_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val SPACING_DP = 16
    }
}
