/*
 * Each call installs a fresh LinearLayoutManager and replaces any previous one; reverseLayout true
 * lays the items out from the end.
 */
package com.welnezo.corepresenter.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out linearly in [orientation]. */
fun RecyclerView.setLayoutManager(orientation: Int, reverseLayout: Boolean) {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
}
