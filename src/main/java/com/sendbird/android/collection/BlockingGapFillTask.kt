/*
 * Runs one of two blocking background jobs for a message collection, chosen by a mode byte:
 * refreshing the channel, or reconciling the loaded messages with the server after a possible gap.
 * When messageList is empty it loads messages around baseTs, with up to three attempts. Otherwise
 * it asks the repository whether the spans outside the synced timestamp range form a huge gap,
 * then either reports the gap or fills the spans. Both paths widen oldestSyncedTs and
 * latestSyncedTs, insert only messages not already in messageList, and push changes to collection
 * handlers through runOnThreadOption, delegating follow-up work to fillNextGap and
 * fillPreviousGap.
 */
package com.sendbird.android.collection

import android.util.Log
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.GapCheckParams
import java.util.concurrent.Callable

private class BlockingGapFillTask(
    private val collection: BaseMessageCollection,
    private val mode: Byte,
) : Callable<Unit> {
    override fun call() {
        // Mode 0 refreshes the channel; every other value, such as 1 or -1, runs the gap fill.
        when (mode.toInt()) {
            0 -> refreshChannel()
            else -> fillPreviousAndNextBlocking()
        }
    }

    private fun fillPreviousAndNextBlocking() {
        // A collection that is no longer live makes throwIfNotLive throw, and the task then ends
        // silently without touching any state.
        try {
            collection.throwIfNotLive()
        } catch (ignore: SendbirdException) {
            return
        }
        // A non-empty list goes to the huge-gap check instead, which relies on this check so that
        // oldestMessage is non-null there.
        if (collection.messageList.size > 0) {
            internalCheckHugeGapAndFillGap()
            return
        }

        val baseTs = collection.baseTs
        Logger.d("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var results: List<BaseMessage>? = null
        var retryCount = 0
        // The loop ends as soon as results is assigned, even to an empty list, or after the third
        // failed attempt, so the repository is called at most three times.
        do {
            try {
                val loadResult = collection.repository.loadPreviousAndNextWithoutCache(
                    baseTs, collection.hasNext, GetMessagesSource.INTERNAL_FILL_GAP,
                )
                val messageResult = loadResult.messagesResult
                val upsertResult = loadResult.upsertResults
                collection.recordCacheEvent(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                Logger.d("fillPreviousAndNextBlocking(). messages result: $messageResult")
                results = messageResult.messages
                if (results.isNotEmpty()) {
                    val oldestTs = oldestCreatedAt(results)
                    val latestTs = latestCreatedAt(results)
                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oldestTs, latestTs: $latestTs")
                    // Synced bounds only widen: the oldest can only move down and the latest can
                    // only move up.
                    collection.oldestSyncedTs.setIfSmaller(oldestTs)
                    collection.latestSyncedTs.setIfBigger(latestTs)

                    // Only messages not already in the list come back, so a repeated load does not
                    // notify the same messages twice.
                    val filteredMessagesResult = collection.messageList.insertAllIfNotExist(results)
                    val combined = BaseMessageCollection.combine(filteredMessagesResult, upsertResult)
                    // hasPrevious holds only when the count before baseTs reaches
                    // previousResultSize; with a size of 30, a count of 29 sets it false.
                    collection.hasPrevious =
                        collection.messageList.getCountBefore(baseTs, false) >= collection.listParams.previousResultSize
                    if (collection.prefetchNext) {
                        // With prefetching on and no next page expected, the span after the newest
                        // loaded message up to Long.MAX_VALUE is filled.
                        if (!collection.hasNext) {
                            val latestMessage = collection.messageList.latestMessage
                            if (latestMessage != null) {
                                collection.fillNextGap(true, latestMessage.createdAt, Long.MAX_VALUE)
                            }
                        }
                    } else {
                        val hasNext = messageResult.hasNext
                        // A server-supplied hasNext wins; otherwise an already true hasNext is
                        // recomputed from the count after baseTs against nextResultSize, and a
                        // false one stays false.
                        if (hasNext != null) {
                            collection.hasNext = hasNext
                        } else if (collection.hasNext) {
                            Logger.d("manual hasNext")
                            val afterCount = collection.messageList.getCountAfter(baseTs, false)
                            collection.hasNext = afterCount >= collection.listParams.nextResultSize
                        }
                    }
                    if (combined.isNotEmpty()) {
                        runOnThreadOption(collection) { it.onMessageUpserted(combined) }
                    }

                    val sent = upsertResult.filterMapToSentMessages()
                    if (sent.isNotEmpty()) {
                        runOnThreadOption(collection) { it.onMessageSent(sent) }
                    }
                } else {
                    // An empty load means nothing was found on either side of baseTs, so both
                    // paging flags are cleared.
                    collection.hasPrevious = false
                    collection.hasNext = false
                }
            } catch (e: Exception) {
                Logger.dev(e)
                retryCount++
            }
            Logger.dev("++ results size=${results?.size ?: -1}, retry count=$retryCount")
        } while (results == null && retryCount < 3)
    }

    private fun refreshChannel() {
        // A failed blocking lookup is logged and leaves the collection unrefreshed.
        val channel = try {
            (collection.channelManager.getChannelBlocking(collection.channel.channelType, true, collection.channel.url, true))
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        }
        channel?.eitherGroupOrFeed {
            collection.onChannelRefreshed(it)
        }
    }

    private fun internalCheckHugeGapAndFillGap() {
        // lastMessageTs is the oldest loaded message's time; latestMessageTs is the newest one's
        // only while hasNext is true, otherwise Long.MAX_VALUE so the next span is open-ended.
        val lastMessageTs = collection.messageList.oldestMessage!!.createdAt
        val latestMessageTs =
            if (collection.hasNext) collection.messageList.latestMessage!!.createdAt else Long.MAX_VALUE

        val oldestTs = collection.oldestSyncedTs.get()
        val latestTs = collection.latestSyncedTs.get()
        // If the synced range already covers every loaded message, no server check is needed and
        // at most the next span is prefetched; because of the hasNext term, an open-ended list
        // always goes on to the check.
        if (collection.hasNext && oldestTs <= lastMessageTs && latestTs >= latestMessageTs) {
            Logger.d("internalCheckHugeGapAndFillGap(). messages synced. prefetching")
            if (collection.prefetchNext) {
                collection.fillNextGap(true, latestTs, latestMessageTs)
            }
            return
        }

        try {
            // The previous span runs from the oldest loaded message back to oldestSyncedTs and the
            // next span from latestSyncedTs to latestMessageTs, each limited by the loaded-message
            // count beyond that synced bound.
            val params = GapCheckParams(
                channelUrl = collection.channel.url,
                channelType = collection.channel.channelType,
                prevMessageStartingPoint = lastMessageTs,
                prevMessageEndingPoint = oldestTs,
                prevMessageLimit = collection.messageList.getCountBefore(oldestTs, true),
                nextMessageStartingPoint = latestTs,
                nextMessageEndingPoint = latestMessageTs,
                nextMessageLimit = collection.messageList.getCountAfter(latestTs, true),
            )

            val (hugeGap, resultGapCheckResult) = collection.repository.checkHugeGap(params)
            Logger.dev("internalCheckHugeGapAndFillGap(). hugeGap: $hugeGap, " +
                "hasMore: [${resultGapCheckResult?.prevHasMore}, ${resultGapCheckResult?.nextHasMore}]")
            Logger.dev("size: [${resultGapCheckResult?.prevMessages?.size}, ${resultGapCheckResult?.nextMessages?.size}]")
            collection.recordCacheEvent(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)

            // On a huge gap the handlers are told and nothing is inserted or filled here.
            if (hugeGap) {
                runOnThreadOption(collection) { it.onHugeGapDetected() }
                return
            }

            // A null gap check result leaves nothing to merge or fill.
            if (resultGapCheckResult == null) return
            // update ts
            if (resultGapCheckResult.prevMessages.isNotEmpty()) {
                val ts = oldestCreatedAt(resultGapCheckResult.prevMessages)
                collection.oldestSyncedTs.setIfSmaller(ts)
            }

            if (resultGapCheckResult.nextMessages.isNotEmpty()) {
                val ts = latestCreatedAt(resultGapCheckResult.nextMessages)
                collection.latestSyncedTs.setIfBigger(ts)
            }

            // Next and previous messages are merged into one list so a single insert and one
            // callback cover both spans.
            val list = mutableListOf<BaseMessage>()
            list.addAll(resultGapCheckResult.nextMessages)
            list.addAll(resultGapCheckResult.prevMessages)
            if (list.isNotEmpty()) {
                val filtered = collection.messageList.insertAllIfNotExist(list)
                val combined = BaseMessageCollection.combine(filtered, resultGapCheckResult.upsertResults)
                if (combined.isNotEmpty()) {
                    runOnThreadOption(collection) { it.onInternalMessageUpserted(combined, "check hugegap & fill gap") }
                }

                val sent = resultGapCheckResult.upsertResults.filterMapToSentMessages()
                if (sent.isNotEmpty()) {
                    runOnThreadOption(collection) { it.onInternalMessageUpdated(sent) }
                }
            }

            // The next span is filled again when the server reported more next messages or
            // prefetching is on; the first argument is true only when it reported none, and both
            // fills start from the synced bounds just widened above.
            if (resultGapCheckResult.nextHasMore || collection.prefetchNext) {
                collection.fillNextGap(!resultGapCheckResult.nextHasMore, collection.latestSyncedTs.get(), latestMessageTs)
            }
            if (resultGapCheckResult.prevHasMore) {
                collection.fillPreviousGap(collection.oldestSyncedTs.get(), lastMessageTs)
            }
        } catch (e: SendbirdException) {
            Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
            Logger.dev("Manually filling gap.")
            if (collection.prefetchNext) {
                collection.fillNextGap(true, collection.latestSyncedTs.get(), latestMessageTs)
            }

            collection.fillPreviousGap(collection.oldestSyncedTs.get(), lastMessageTs)
        }
    }
}
