/*
 * bindViewHolder replaces the row's ComposeView content with the ViewHolder composable for the
 * given item, so each rebind redraws the recycled row.
 */
package com.welnezo.corepresenter.recyclerview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row drawn with Compose: [bind] hands the item over, [ViewHolder] draws it.
 */
abstract class ComposeViewHolder<T>(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    abstract fun bind(displayableItem: DisplayableItem)

    @Composable
    abstract fun ViewHolder(input: T)

    fun bindViewHolder(item: T) {
        composeView.setContent { ViewHolder(item) }
    }
}
