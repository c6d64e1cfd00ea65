/*
 * Reports a playlist tap to tracking and does nothing else.
 */
package com.welnezo.home.playlist.ui

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.home.playlist.presentation.PlaylistItem
import javax.inject.Inject

/**
 * What a tap on a playlist does: it is tracked; the result list it leads to is not built yet.
 */
class PlaylistClickListener @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun onPlaylistClicked(item: PlaylistItem) {
        // The label carries the playlist id: id 42 gives playlist_42, tracked as a tap on the home
        // page.
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "playlist_${item.id}"))
    }
}
