/*
 * Wraps one change-log result and, when invoked with a handler, casts that handler to the listener
 * type chosen by kind and passes it the five stored values unchanged. Kinds 0 and 1 go to
 * FeedChannelChangeLogsHandler, 2 and 3 to GroupChannelChangeLogsHandler, 4 and 5 to
 * GetMessageChangeLogsHandler, and 6 or any other value to GetPollChangeLogsHandler. Nothing is
 * mutated after construction, so one instance can be invoked for several handlers. The caller must
 * pair kind with a handler of the matching type, since a mismatch or a null handler fails at the
 * cast.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FeedChannelChangeLogsHandler
import com.sendbird.android.handler.GetMessageChangeLogsHandler
import com.sendbird.android.handler.GetPollChangeLogsHandler
import com.sendbird.android.handler.GroupChannelChangeLogsHandler

/**
 * Implementing (Any?) -> Unit lets this object be passed wherever a one-argument callback is
 * expected; the two lists are forwarded to message and poll handlers as well, despite their
 * channel-based names.
 */
internal class ChangeLogsDispatch(
    updatedChannels: List<*>,
    deletedChannelUrls: List<*>,
    hasMore: Boolean,
    token: String,
    error: SendbirdException?,
    kind: Byte,
) : (Any?) -> Unit {

    /**
     * Selects the handler type in invoke; any value above 6, or below 0, falls through to the poll
     * branch.
     */
    private val kind: Byte
    private val updatedItems: List<*>
    private val deletedItems: List<*>
    private val hasMore: Boolean
    private val token: String
    /**
     * Forwarded as is, alongside the data fields, so a handler may get both lists and an error in
     * the same call.
     */
    private val error: SendbirdException?

    init {
        // The lists are stored by reference and not copied here, so a later change to the caller's
        // list shows in what the handler receives.
        this.updatedItems = updatedChannels
        this.deletedItems = deletedChannelUrls
        this.hasMore = hasMore
        this.token = token
        this.error = error
        this.kind = kind
    }

    override operator fun invoke(handler: Any?) {
        when (kind.toInt()) {
            0 -> {
                // For example, kind 0 or 1 both reach this cast, so either value needs a
                // FeedChannelChangeLogsHandler.
                val temp = handler as FeedChannelChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            1 -> {
                val temp = handler as FeedChannelChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            2 -> {
                val temp = handler as GroupChannelChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            3 -> {
                val temp = handler as GroupChannelChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            4 -> {
                val temp = handler as GetMessageChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            5 -> {
                val temp = handler as GetMessageChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            6 -> {
                val temp = handler as GetPollChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }

            else -> {
                // Reached for kind 6's twin case: 7 and every other unmatched byte, all treated as
                // a poll change-log request.
                val temp = handler as GetPollChangeLogsHandler
                temp.onResult(
                    this.updatedItems,
                    this.deletedItems,
                    this.hasMore,
                    this.token,
                    this.error
                )
            }
        }
    }

}
