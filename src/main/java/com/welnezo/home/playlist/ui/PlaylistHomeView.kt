/*
 * Rebuilds the card's buttons from a playlist list, each button calling onClick with its own item.
 */
package com.welnezo.home.playlist.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.welnezo.home.playlist.presentation.PlaylistItem

/**
 * The playlist card: one button per playlist.
 */
class PlaylistHomeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun render(items: List<PlaylistItem>, onClick: (PlaylistItem) -> Unit) {
        // Clearing first makes each render replace the buttons rather than add to them; an empty
        // list leaves the card empty.
        removeAllViews()
        items.forEach { item ->
            addView(MaterialButton(context).apply {
                text = item.title
                setOnClickListener { onClick(item) }
            })
        }
    }
}
