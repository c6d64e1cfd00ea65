/*
 * Loads one page of messages for a collection in the direction chosen by mode and hands the
 * outcome to the caller's BaseMessagesHandler. Each load anchors on the oldest or newest message
 * in messageList, falling back to the synced timestamp when the list is empty. It then asks the
 * repository for the page, inserts only new messages and records cache hit, miss or fetch
 * statistics. The paging flag is updated from the result, and the synced timestamp is widened only
 * when the load was continuous and no gap existed at the anchor. Results and errors travel through
 * AtomicReference holders so the finally block always calls sendResult once.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

private class MessageLoadTask<T : BaseMessage>(
    private val collection: BaseMessageCollection,
    private val handler: BaseMessagesHandler,
    private val mode: Byte,
) : Callable<Unit> {
    override fun call() {
        // Mode 0 loads newer messages; any other value loads older ones.
        when (mode.toInt()) {
            0 -> loadNext()
            else -> loadPrevious()
        }
    }

    private fun loadPrevious() {
        // Filled inside the try and read by sendResult in the finally block.
        val exception = AtomicReference<SendbirdException>()
        val result = AtomicReference<CollectionSnapshot<T>>()

        try {
            // A collection that is not live throws here, and the error still reaches the handler
            // through the finally block.
            collection.throwIfNotLive()

            if (collection.hasPrevious) {
                val message = collection.messageList.oldestMessage
                // No gap means the oldest loaded message is at or after oldestSyncedTs; an empty
                // list counts as Long.MAX_VALUE and so always has no gap.
                val hasNoGap = (message?.createdAt ?: Long.MAX_VALUE) >= collection.oldestSyncedTs.get()
                val ts = message?.createdAt ?: collection.oldestSyncedTs.get()
                Logger.d(">> ${collection.logTag()}::loadPrevious(). oldestMessage: ${message?.messageId}, " +
                    "hasNoGap: $hasNoGap, ts: $ts")

                val loadResult = collection.repository.loadPrevious(
                    ts, source = GetMessagesSource.EXTERNAL_COLLECTION,
                )
                val messageResult = loadResult.messagesResult
                val upsertResult = loadResult.upsertResults
                val source = loadResult.source
                val resultMessages = messageResult.messages
                // prevCount only feeds the logs here; hasPrevious comes from the load result
                // instead.
                val prevCount = collection.listParams.countExceptSameTsMessages(resultMessages, ts)

                Logger.dev(">> ${collection.logTag()}::loadPrevious(). params size: ${collection.listParams.previousResultSize}, count : $prevCount")
                val hasPrevious = loadResult.hasPrevious
                // A null hasPrevious from the repository keeps the current flag.
                if (hasPrevious != null) {
                    collection.hasPrevious = hasPrevious
                }
                Logger.d(
                    ">> ${collection.logTag()}::loadPrevious(). source: $source, " +
                        "messages: ${messageResult.messages.size}, messageCount: $prevCount, hasPrevious: ${collection.hasPrevious}",
                )
                // The snapshot holds newly inserted messages combined with the upsert results,
                // plus the sent messages taken from those upserts.
                result.set(
                    CollectionSnapshot(
                        BaseMessageCollection.combine(
                            collection.messageList.insertAllIfNotExist(resultMessages),
                            upsertResult,
                        ) as MutableList<T>,
                        upsertResult.filterMapToSentMessages() as MutableList<T>,
                    ),
                )
                collection.recordCacheEvent(
                    LocalCacheEventMeasuredOn.LOAD_PREV,
                    if (loadResult.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS,
                )
                // A miss that extended a cached chunk is also recorded as a fetch, so one load can
                // produce two events.
                if (!loadResult.isCacheHit && loadResult.isChunkExtended) {
                    collection.recordCacheEvent(LocalCacheEventMeasuredOn.LOAD_PREV, LocalCacheEvent.CACHE_FETCH)
                }
                Logger.d("source=$source, hasNoGap=$hasNoGap")
                // oldestSyncedTs is lowered to the new oldest message only after a continuous load
                // that started without a gap, so the synced range never spans messages that were
                // skipped.
                if (source.isContinuous() && hasNoGap) {
                    val msg = collection.messageList.oldestMessage
                    msg?.also { msg -> collection.oldestSyncedTs.setIfSmaller(msg.createdAt) }
                }
            } else {
                // With no more previous messages, an empty snapshot is still delivered so the
                // handler always gets an answer.
                result.set(CollectionSnapshot(mutableListOf()))
            }
        } catch (e: Exception) {
            exception.set(SendbirdException(e))
        } finally {
            runOnThreadOption(collection) {
                collection.sendResult(exception, result, handler)
            }
        }
    }

    private fun loadNext() {
        val exception = AtomicReference<SendbirdException>()
        val result = AtomicReference<CollectionSnapshot<T>>()

        try {
            collection.throwIfNotLive()

            if (collection.hasNext) {
                val message = collection.messageList.latestMessage
                // Mirror of loadPrevious: the newest message must be at or before latestSyncedTs,
                // and an empty list counts as Long.MIN_VALUE, so it has no gap.
                val hasNoGap = (message?.createdAt ?: Long.MIN_VALUE) <= collection.latestSyncedTs.get()
                val ts = message?.createdAt ?: collection.latestSyncedTs.get()
                Logger.d(">> ${collection.logTag()}::loadNext(). latestMessage: ${message?.messageId}, " +
                    "hasNoGap: $hasNoGap, ts: $ts")

                val loadResult = collection.repository.loadNext(
                    ts,
                    hasNext = collection.hasNext,
                    source = GetMessagesSource.EXTERNAL_COLLECTION,
                )
                val messageResult = loadResult.messagesResult
                val upsertResult = loadResult.upsertResults
                val source = loadResult.source

                collection.recordCacheEvent(
                    LocalCacheEventMeasuredOn.LOAD_NEXT,
                    if (loadResult.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS,
                )
                if (!loadResult.isCacheHit && loadResult.isChunkExtended) {
                    collection.recordCacheEvent(LocalCacheEventMeasuredOn.LOAD_NEXT, LocalCacheEvent.CACHE_FETCH)
                }

                val resultMessages = messageResult.messages
                val list = BaseMessageCollection.combine(
                    collection.messageList.insertAllIfNotExist(resultMessages),
                    upsertResult,
                ) as MutableList<T>

                result.set(CollectionSnapshot(list, upsertResult.filterMapToSentMessages() as MutableList<T>))

                val messageCount = collection.listParams.countExceptSameTsMessages(resultMessages, ts)

                Logger.dev(
                    ">> ${collection.logTag()}::loadNext() result: $messageResult. " +
                        "params size: ${collection.listParams.nextResultSize}, count : $messageCount",
                )
                // The old flag is kept to detect the switch from more pages to none below.
                val prevHasNext = collection.hasNext
                val hasNext = messageResult.hasNext
                // Without a server value, hasNext is true when the countExceptSameTsMessages
                // result reaches nextResultSize; with a size of 20, counts of 20 and 12 give true
                // and false.
                collection.hasNext = if (hasNext != null) {
                    hasNext
                } else {
                    Logger.d("manual hasNext")
                    messageCount >= collection.listParams.nextResultSize
                }
                Logger.d(
                    ">> ${collection.logTag()}::loadNext(). source: $source, " +
                        "messages: $messageResult, messageCount: $messageCount, prevHasNext: $prevHasNext, hasNext: ${collection.hasNext}",
                )
                var pendingMessages: List<T>
                // When the last page was just reached, cached messages after the newest loaded one
                // are read too, and those newly inserted are appended to the snapshot already
                // stored in result.
                if (prevHasNext && !collection.hasNext) {
                    collection.messageList.latestMessage?.createdAt?.also { ts ->
                        val messages = collection.repository.loadNextFromCacheUntilEnd(ts) as MutableList<T>
                        pendingMessages = collection.messageList.insertAllIfNotExist(messages) as List<T>
                        if (pendingMessages.isNotEmpty()) {
                            result.get().items.addAll(pendingMessages)
                        }
                        Logger.d("-- list size = ${pendingMessages.size}")
                    }
                }

                Logger.d("source=$source, hasNoGap=$hasNoGap")
                // latestSyncedTs is raised to the newest loaded message under the same continuous
                // and no-gap condition used by loadPrevious.
                if (source.isContinuous() && hasNoGap) {
                    collection.messageList.latestMessage?.also {
                        collection.latestSyncedTs.setIfBigger(it.createdAt)
                    }
                }

                Logger.d("cached latest=${collection.messageList.latestMessage?.createdAt}, " +
                    "syncedLatest=${collection.latestSyncedTs.get()}")
            } else {
                result.set(CollectionSnapshot(mutableListOf()))
            }
        } catch (e: Exception) {
            // Every exception, including a non-live collection, is wrapped in a SendbirdException
            // for the handler.
            exception.set(SendbirdException(e))
        } finally {
            // sendResult always runs, on the thread chosen by runOnThreadOption, whether the load
            // succeeded, failed or was skipped.
            runOnThreadOption(collection) {
                collection.sendResult(exception, result, handler)
            }
        }
    }
}
