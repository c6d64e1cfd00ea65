/*
 * Computes the DiffUtil diff between two lists on the calling thread and dispatches the resulting
 * change events to the adapter, so the adapter should already show new.
 */
package com.welnezo.corepresenter.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Notifies the adapter of the moves, insertions and removals between [old] and [new]; items are
 * the same when [same] says so.
 */
fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, same: (T, T) -> Boolean) =
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = same(old[oldItemPosition], new[newItemPosition])
        // Contents are compared with equals, so an item that same matches but whose data changed
        // is reported as changed.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    }).dispatchUpdatesTo(this)
