/*
 * Passes the state's playlists to the card and sends each tap to the click listener for tracking.
 */
package com.welnezo.home.playlist.ui

import com.welnezo.home.playlist.presentation.PlaylistState
import com.welnezo.widgets.contract.Widget

class PlaylistWidgetViewHolder(
    override val widgetView: PlaylistHomeView,
    private val clickListener: PlaylistClickListener,
) : Widget.ViewHolder {

    fun bind(state: PlaylistState) {
        widgetView.render(state.items, clickListener::onPlaylistClicked)
    }
}
