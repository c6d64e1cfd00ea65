/*
 * Function object bound to one message collection whose selector picks the job. It can react to a
 * channel change, prune cached messages older than the channel's message offset, announce a huge
 * gap, or answer a messages callback based on the collection's lifecycle. Selectors 0 and 1 expect
 * a GroupChannel, 2 expects a collection, and 3 or any other value expects a BaseMessagesHandler.
 * A mismatched argument makes the cast throw. Selector 3 and all values outside 0 to 3 behave
 * identically.
 */
package com.sendbird.android.collection

import androidx.compose.ui.adaptive.c
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.user.MemberState

class MessageCollectionChannelAction(val collection: BaseMessageCollection, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                val channel = p1 as GroupChannel
                Logger.dev(">> ${collection.logTag()}::checkChanges(), memberState: ${channel.myMemberState}")
                // Only a JOINED member refreshes the channel from the changelog source. Any other
                // member state passes the value of c(collection, channel, 20) to runOnThreadOption
                // instead.
                when (channel.myMemberState) {
                    MemberState.JOINED -> {
                        collection.refreshChannel(
                            CollectionEventSource.CHANNEL_CHANGELOG,
                            EventDetail.ChannelChangelogs
                        )
                        Logger.dev(
                            ">> ${collection.logTag()}::checkChanges(), memberState after refresh: ${channel.myMemberState}"
                        )
                        // The state is checked again after the refresh, so changelog requests and
                        // gap filling run only if the channel still reports JOINED at that point.
                        if (channel.myMemberState == MemberState.JOINED) {
                            collection.requestChangeLogs()
                            collection.internalCheckHugeGapAndFillGap()
                        }
                    }
                    else -> {
                        collection.runOnThreadOption(c(collection, channel, 20.toByte()))
                    }
                }
            }
            1.toByte() -> {
                val channel = p1 as GroupChannel
                // Remove local messages prior to offset
                val offset = channel.messageOffset.max()
                Logger.d("onMessageOffsetTimestampChanged. offset: $offset")
                val messagesToBeRemoved = collection.cachedMessages.removeAllBefore(offset)
                // Whatever removeAllBefore returned is reported to listeners as removed, with
                // source EVENT_CHANNEL_CHANGED.
                collection.notifyRemovedMessages(
                    CollectionEventSource.EVENT_CHANNEL_CHANGED,
                    messagesToBeRemoved,
                    true
                )
            }
            2.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyHugeGapDetected()
            }
            3.toByte() -> {
                val handler = p1 as BaseMessagesHandler
                // In CREATED, INITIALIZE_STARTED or INITIALIZED_CACHE the handler gets error
                // 800100, and in DISPOSED it gets error 800600. Any other lifecycle state gets an
                // empty list and no error.
                when (collection.internalCollectionLifecycle) {
                    InternalCollectionLifecycle.CREATED,
                    InternalCollectionLifecycle.INITIALIZE_STARTED,
                    InternalCollectionLifecycle.INITIALIZED_CACHE,
                    -> {
                        handler.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                    }
                    InternalCollectionLifecycle.DISPOSED -> {
                        handler.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                    }
                    else -> {
                        handler.onResult(listOf(), null)
                    }
                }
            }
            else -> {
                // This is the same lifecycle check as selector 3, so both selectors give the
                // handler identical results.
                kotlin.run {
                    val handler = p1 as BaseMessagesHandler
                    when (collection.internalCollectionLifecycle) {
                        InternalCollectionLifecycle.CREATED,
                        InternalCollectionLifecycle.INITIALIZE_STARTED,
                        InternalCollectionLifecycle.INITIALIZED_CACHE,
                        -> {
                            handler.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                        }
                        InternalCollectionLifecycle.DISPOSED -> {
                            handler.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                        }
                        else -> {
                            handler.onResult(listOf(), null)
                        }
                    }
                }
            }
        }
    }
}
