/*
 * Forwards one part of a GroupChannelCacheUpsertResults to a GroupChannelCollectionHandler: kind 0
 * reports addedChannels through onChannelsAdded, any other kind reports updatedChannels through
 * onChannelsUpdated, each with the results' context.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.GroupChannelCollectionHandler

internal class GroupChannelCollectionDispatch(
    private val results: GroupChannelCacheUpsertResults,
    byte: Byte
) : (Any?) -> Unit {

    /**
     * Fixed at construction, so one instance only ever reports one of the two lists.
     */
    private val kind: Byte = byte

    override operator fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                val handler = p1 as GroupChannelCollectionHandler
                val context = results.context
                val addedChannels = results.addedChannels
                handler.onChannelsAdded(context, addedChannels)
            }

            else -> {
                val handler = p1 as GroupChannelCollectionHandler
                val context = results.context
                val updatedChannels = results.updatedChannels
                handler.onChannelsUpdated(context, updatedChannels)
            }
        }
    }
}
