/*
 * Delivers a ready list to a handler: an instance holds the list and a kind code, and invoke casts
 * its argument to the handler type that code selects and calls it with the list. List results go
 * to onResult with a null error. Codes 0, 3 and 4 instead call a single-argument event callback.
 * The argument must match the selected handler type, or the cast throws.
 */
package com.sendbird.android

import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.handler.MembersHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.handler.OpenChannelsCallbackHandler
import com.sendbird.android.handler.PinnedMessagesHandler
import com.sendbird.android.handler.PollVoterListQueryResultHandler
import com.sendbird.android.handler.PollsHandler
import com.sendbird.android.handler.RestrictedUsersHandler
import com.sendbird.android.handler.UserEventHandler
import com.sendbird.android.handler.UsersHandler

class ListResultLambda(
    val items: ArrayList<*>,
    val kind: Byte
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Several codes share a handler type: 5, 7 and 10 use BaseMessagesHandler, 12 and 16 use
        // RestrictedUsersHandler, and 11, 13, 14, 17 and any code outside 0 to 17 use
        // UsersHandler.
        when (kind.toInt()) {
            0 -> {
                p1 as UserEventHandler
                // Because generics are erased, typed() does not check the element type, so a list
                // with the wrong element type fails only when the handler reads an element.
                p1.onFriendsDiscovered(items.typed())
            }
            1 -> {
                p1 as GroupChannelsCallbackHandler
                p1.onResult(items.typed(), null)
            }
            2 -> {
                p1 as OpenChannelsCallbackHandler
                p1.onResult(items.typed(), null)
            }
            3 -> {
                p1 as GroupChannelHandler
                p1.onChannelMemberCountChanged(items.typed())
            }
            4 -> {
                p1 as OpenChannelHandler
                p1.onChannelParticipantCountChanged(items.typed())
            }
            5 -> {
                p1 as BaseMessagesHandler
                p1.onResult(items.typed(), null)
            }
            6 -> {
                p1 as PinnedMessagesHandler
                p1.onResult(items.typed(), null)
            }
            7 -> {
                p1 as BaseMessagesHandler
                p1.onResult(items.typed(), null)
            }
            8 -> {
                p1 as PollsHandler
                p1.onResult(items.typed(), null)
            }
            9 -> {
                p1 as PollVoterListQueryResultHandler
                p1.onResult(items.typed(), null)
            }
            10 -> {
                p1 as BaseMessagesHandler
                p1.onResult(items.typed(), null)
            }
            11, 13, 14, 17 -> {
                p1 as UsersHandler
                p1.onResult(items.typed(), null)
            }
            12 -> {
                p1 as RestrictedUsersHandler
                p1.onResult(items.typed(), null)
            }
            15 -> {
                p1 as MembersHandler
                p1.onResult(items.typed(), null)
            }
            16 -> {
                p1 as RestrictedUsersHandler
                p1.onResult(items.typed(), null)
            }
            else -> {
                p1 as UsersHandler
                p1.onResult(items.typed(), null)
            }
        }
    }

    // Hands the list on as the element type the receiving handler expects.
    @Suppress("UNCHECKED_CAST")
    private fun <T> ArrayList<*>.typed(): ArrayList<T> = this as ArrayList<T>
}
