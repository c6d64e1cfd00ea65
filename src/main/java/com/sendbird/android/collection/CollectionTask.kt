/*
 * Runs one piece of message-collection work, picked by a byte task type, as a Callable that
 * returns Unit when its branch finishes. Each branch casts the two untyped arguments to its own
 * types, so the caller must pair each task type with matching values. The initialize branch loads
 * cached messages, checks them against the channel's stored message chunk to decide between a
 * cache hit and a miss, and on a miss loads from the API. It then reports the cache result and the
 * final result to the handler, requests change logs and emits a channel-refresh event. The other
 * branches start a message sync, delete failed messages, reschedule or clear the current user's
 * mute, and apply poll updates or votes to cached messages.
 */
package com.sendbird.android.collection

import com.sendbird.android.ListResultDispatch
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler
import com.sendbird.android.internal.caching.sync.MessageSyncLoopParams
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.MutedInfoResult
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.GetMessagesResult
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.RepositoryMessageLoadResult
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.channelDeletedErrorCodes
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.poll.PollUpdateEvent
import com.sendbird.android.poll.PollVoteEvent
import com.sendbird.android.user.MutedState
import java.util.concurrent.Callable

/**
 * The meaning of arg1 and arg2 depends on taskType. Type 0 takes an init handler and a policy,
 * type 1 a context and a channel manager, type 2 a failed-message list and a handler, type 3 a
 * muted state and a channel, and type 4 a poll update event and a group channel. Any other byte is
 * handled as a poll vote event and a group channel.
 */
internal class CollectionTask(
    val collection: BaseMessageCollection,
    val arg1: Any?,
    val arg2: Any?,
    val taskType: Byte
) : Callable<Any?> {
    /**
     * Builds a fetch-cached-messages task, storing the context in arg1 and the channel manager in
     * arg2 so that call() can cast them back.
     */
    constructor(
        context: SendbirdContext,
        collection: BaseMessageCollection,
        channelManager: ChannelManager
    ) : this(collection, context, channelManager, TASK_TYPE_FETCH_CACHED_MESSAGES)

    /**
     * Dispatches on taskType. Wrong argument types fail at the casts inside the chosen branch.
     */
    override fun call(): Any? {
        when (taskType) {
            TASK_TYPE_INITIALIZE_COLLECTION -> {
                // The handler may be null. The policy is cast to a non-null type, so a null policy
                // fails the cast.
                val handler: MessageCollectionInitHandler? = arg1 as MessageCollectionInitHandler?
                val policy: MessageCollectionInitPolicy = arg2 as MessageCollectionInitPolicy
                // When the lifecycle's initializeCache() returns true, the handler only gets
                // INVALID_INITIALIZATION and nothing is loaded. Otherwise the full cache-then-API
                // initialization below runs.
                if (collection.internalCollectionLifecycle.initializeCache()) {
                    if (handler != null) {
                        onInitializeException(handler, InitializeError.INVALID_INITIALIZATION)
                    }
                } else {
                    collection.isInitializing = true
                    // Long.MAX_VALUE marks the case with no explicit starting point. A starting
                    // point of 0L or 1500L gives true, and Long.MAX_VALUE gives false.
                    collection.hasStartingPoint = collection.startingPoint != Long.MAX_VALUE
                    // Clears any earlier messages, so the cache and API results below are not
                    // mixed with stale entries.
                    collection.sortedMessages.clear()

                    // > Prepare Cache
                    val channel: BaseChannel? = try {
                        // A failed channel lookup is logged and becomes null, which leaves
                        // messageChunk null and forces a cache miss below.
                        collection.channelManager.getChannelBlocking(
                            collection.channel.channelType, true, collection.channel.url, true
                        )
                    } catch (e: SendbirdException) {
                        Logger.dev("get channel failed: $e")
                        null
                    }
                    // Takes a copy of the channel's current chunk for the integrity checks below.
                    val messageChunk: MessageChunk? =
                        channel?.eitherGroupOrFeed { it.getMessageChunk() }?.copy()

                    val cacheMessageResult: Either<GetMessagesResult, SendbirdException> =
                        try {
                            // A disposed collection throws here, and the catch below turns that
                            // into a Right result instead of reading the cache.
                            if (collection.isDisposed) {
                                throw SendbirdException("Collection has been disposed.", 800600)
                            }
                            Either.Left(
                                collection.repository.loadPreviousAndNextFromCache(
                                    collection.startingPoint,
                                    true
                                )
                            )
                        } catch (e: Exception) {
                            Logger.w(e)
                            Either.Right(SendbirdException(e))
                        } finally {
                            // Runs in the finally block, so the lifecycle reaches
                            // INITIALIZED_CACHE whether the cache load succeeded or failed.
                            collection.internalCollectionLifecycle =
                                InternalCollectionLifecycle.INITIALIZED_CACHE
                        }

                    // Stays null when the cache load failed, and otherwise holds the cache's own
                    // hasNext flag for a later cache hit.
                    val cacheHasNext: Boolean?
                    if (cacheMessageResult is Either.Left) {
                        val getMessagesResult = cacheMessageResult.value
                        collection.sortedMessages.addAll(getMessagesResult.messages)
                        cacheHasNext = getMessagesResult.hasNext
                        // The handler hears about the cache result before any API request is made.
                        handler?.runOnThreadOption {
                            onCacheResult(getMessagesResult.messages, null)
                        }
                    } else {
                        if (cacheMessageResult is Either.Right) {
                            handler?.runOnThreadOption {
                                onCacheResult(null, cacheMessageResult.value)
                            }
                        }
                        cacheHasNext = null
                    }

                    // > Check Cache Integrity
                    val cacheList = collection.sortedMessages.copyToList()

                    // cacheList is the cache-loaded snapshot the chunk must cover, and it is
                    // logged by its first and last createdAt.
                    Logger.d("chunk: $messageChunk, cacheList: [${cacheList.firstOrNull()?.createdAt}, ${cacheList.lastOrNull()?.createdAt}]")
                    // Miss when there is no chunk or the chunk does not cover the cached list.
                    // Also miss when the previous side is not fully synced and is too short.
                    // Otherwise, when the next side is too short, the channel is refreshed and the
                    // result is a hit only if the chunk reaches the latest message. When both
                    // sides are long enough, the result is a hit with no refresh.
                    val cacheHitResult = when {
                        messageChunk == null -> {
                            CacheHitResult.CacheMiss(channelRefreshed = false)
                        }
                        !messageChunk.contains(cacheList) -> {
                            CacheHitResult.CacheMiss(
                                channelRefreshed = false
                            )
                        }
                        else -> {
                            // Check Prev
                            val prevCount = collection.sortedMessages
                                .getCountBefore(collection.startingPoint, false)
                            // Example: previousResultSize 40 with 25 cached messages before the
                            // starting point and prevSyncDone false gives a miss. A null
                            // prevSyncDone does not match == false, so it counts as synced.
                            Logger.d("prevCount: $prevCount, prevSize: ${collection.params.previousResultSize}")
                            if (messageChunk.prevSyncDone == false
                                && prevCount < collection.params.previousResultSize
                            ) {
                                CacheHitResult.CacheMiss(channelRefreshed = false)
                            } else {
                                val afterCount = collection.sortedMessages
                                    .getCountAfter(collection.startingPoint, false)
                                Logger.d("nextCount: $afterCount, nextSize: ${collection.params.nextResultSize}")
                                // With the starting point at Long.MAX_VALUE, no message lies after
                                // it, so afterCount is 0 and any positive nextResultSize leads to
                                // a channel refresh.
                                if (afterCount < collection.params.nextResultSize) {
                                    try {
                                        // Replaces collection.channel with the freshly fetched
                                        // channel, so the check below reads the refreshed latest
                                        // message.
                                        collection.channel = collection.refreshChannelByApiBlocking(true)

                                        // Any result other than true, including null, counts as
                                        // the chunk not reaching the latest message.
                                        val hasLatestMessage =
                                            collection.channel.eitherGroupOrFeed(
                                                MessageChunkSyncFunction(
                                                    chunk = messageChunk,
                                                    mode = MessageChunkSyncFunction.MODE_SYNC_AFTER
                                                )
                                            ) == true

                                        Logger.d(
                                            "hasLatestMessage: $hasLatestMessage, latest: ${
                                                collection.channel.eitherGroupOrFeed(LatestMessageGetter)
                                            }"
                                        )

                                        if (hasLatestMessage) {
                                            CacheHitResult.CacheHit(channelRefreshed = true)
                                        } else {
                                            CacheHitResult.CacheMiss(channelRefreshed = true)
                                        }
                                    } catch (e: SendbirdException) {
                                        // A refresh failure still counts as a refresh attempt. The
                                        // exception is kept so that the refresh event below can
                                        // decide whether to report it.
                                        Logger.dev(">> ${collection.logTag()}::refreshChannel(). e: ${e.code}")
                                        CacheHitResult.CacheMiss(
                                            channelRefreshed = true,
                                            channelException = e
                                        )
                                    }
                                } else {
                                    CacheHitResult.CacheHit(channelRefreshed = false)
                                }
                            }
                        }
                    }

                    // Records the hit or miss for the initial-load cache statistics before any API
                    // request.
                    collection.logCacheEvent(
                        LocalCacheEventMeasuredOn.INITIAL_LOAD,
                        if (cacheHitResult is CacheHitResult.CacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )

                    Logger.d("initPolicy=$policy, cacheHitResult=$cacheHitResult, cacheHasNext=$cacheHasNext")

                    val snapshotResult: Either<CollectionSnapshot, SendbirdException> =
                        when (cacheHitResult) {
                            is CacheHitResult.CacheHit -> {
                                // On a hit the snapshot is just the cached messages, with no
                                // sent-message items to announce.
                                val snapshot = CollectionSnapshot(
                                    collection.sortedMessages.copyToList(),
                                    emptyList()
                                )
                                // A hit uses the cache's hasNext flag, which may be null if the
                                // cache load failed.
                                collection.applyInitResult(cacheHasNext, snapshot)

                                Either.Left(snapshot)
                            }
                            is CacheHitResult.CacheMiss -> {
                                // API Request
                                val apiResponse: Either<RepositoryMessageLoadResult, SendbirdException> = try {
                                    // The dispose check is repeated because the collection can be
                                    // disposed while the cache and refresh steps run.
                                    if (collection.isDisposed) {
                                        throw SendbirdException("Collection has been disposed.", 800600)
                                    }
                                    Either.Left(
                                        collection.repository.loadPreviousAndNextWithoutCache(
                                            collection.startingPoint,
                                            collection.hasStartingPoint,
                                            GetMessagesSource.EXTERNAL_COLLECTION
                                        )
                                    )
                                } catch (e: Exception) {
                                    Logger.w(e)
                                    Either.Right(SendbirdException(e))
                                }

                                when (apiResponse) {
                                    is Either.Left -> {
                                        val loadResult: RepositoryMessageLoadResult = apiResponse.value

                                        // CACHE_AND_REPLACE_BY_API drops the cached messages so
                                        // the API result replaces them. Other policies keep the
                                        // cache and insert only the API messages not already
                                        // present.
                                        if (policy == MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API) {
                                            collection.sortedMessages.clear()
                                        }

                                        val messagesResult = loadResult.messagesResult

                                        val messages = messagesResult.messages
                                        Logger.d("initialize::api result: $messages, policy: $policy")
                                        // Merges the newly inserted messages with the repository's
                                        // upsert results into the list the handler receives.
                                        val merged = BaseMessageCollection.mergeMessages(
                                            collection.sortedMessages.insertAllIfNotExist(messages),
                                            loadResult.upsertResults
                                        )

                                        // The second list holds only sent messages from the
                                        // upserts. They are later announced as EVENT_MESSAGE_SENT.
                                        val snapshot = CollectionSnapshot(
                                            merged,
                                            loadResult.upsertResults.filterMapToSentMessages()
                                        )

                                        // On this path hasNext comes from the API response, not
                                        // from the cache.
                                        collection.applyInitResult(loadResult.messagesResult.hasNext, snapshot)
                                        Either.Left(snapshot)
                                    }
                                    is Either.Right -> {
                                        // The API failed, so the cached messages stay and the
                                        // synced timestamps are adjusted to them before the error
                                        // is returned.
                                        val apiException = apiResponse.value
                                        val syncedTs = collection.syncedTs
                                        val syncedTsCopy = collection.syncedTsCopy
                                        val isEmpty = collection.sortedMessages.isEmpty()
                                        val code = apiException.code
                                        Logger.d("Failed from api: $code, empty: $isEmpty")

                                        // Nothing is adjusted when no messages are cached.
                                        if (!collection.sortedMessages.isEmpty()) {
                                            val currentList = collection.sortedMessages.copyToList()
                                            // If the chunk still covers the cached list, the
                                            // synced range is expanded. Otherwise both synced
                                            // timestamps are pinned to a cached message chosen by
                                            // the starting point.
                                            if (messageChunk?.contains(currentList) == true) {
                                                // Expand
                                                Logger.dev("expanding syncedTs")
                                                collection.expandSyncedTs()
                                            } else {
                                                // Example: with the starting point at Long.MAX_VALUE
                                                // and the newest cached message created at 1700,
                                                // both timestamps become 1700. A starting point of 0
                                                // uses the oldest message, and any other value
                                                // leaves them unchanged.
                                                when (collection.startingPoint) {
                                                    Long.MAX_VALUE -> {
                                                        val latest =
                                                            collection.sortedMessages.getLatestMessage()
                                                        Logger.dev("setting syncedTs to latest message[${latest?.createdAt}]. (sp=Long.MAX_VALUE)")
                                                        collection.sortedMessages.getLatestMessage()?.let {
                                                            syncedTsCopy.set(it.createdAt)
                                                            syncedTs.set(it.createdAt)
                                                        }
                                                    }
                                                    0L -> {
                                                        val oldest =
                                                            collection.sortedMessages.getOldestMessage()
                                                        Logger.dev("setting syncedTs to oldest message[${oldest?.createdAt}]. (sp=0)")
                                                        collection.sortedMessages.getOldestMessage()?.let {
                                                            syncedTsCopy.set(it.createdAt)
                                                            syncedTs.set(it.createdAt)
                                                        }
                                                    }
                                                    else -> Unit // Use SP
                                                }
                                            }
                                        }

                                        // The API exception becomes the failure passed to
                                        // onApiResult below.
                                        Either.Right(apiException)
                                    }
                                }
                            }
                        }

                    // switch lifecycle flag
                    collection.internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZED

                    // The lifecycle is already INITIALIZED before onApiResult runs, so handler
                    // code sees a fully initialized collection.
                    if (snapshotResult is Either.Left) {
                        val snapshot = snapshotResult.value
                        handler.runOnThreadOption {
                            onApiResult(snapshot.messages, null)
                        }
                        // Only the API path can fill snapshot items, so a cache hit never sends
                        // this event.
                        if (snapshot.items.isNotEmpty()) {
                            collection.notifyMessagesUpdated(
                                CollectionEventSource.EVENT_MESSAGE_SENT,
                                snapshot.items
                            )
                        }
                    } else if (snapshotResult is Either.Right) {
                        handler?.runOnThreadOption {
                            onApiResult(null, snapshotResult.value)
                        }
                    }

                    // Change logs are requested after either outcome, success or failure.
                    collection.requestChangeLogs()

                    // Notify Channel Refresh
                    if (cacheHitResult.channelRefreshed) {
                        if (cacheHitResult is CacheHitResult.CacheHit) {
                            collection.notifyEvent(
                                CollectionEventSource.CHANNEL_REFRESH,
                                EventDetail.ChannelRefresh,
                                null
                            )
                        } else if (cacheHitResult is CacheHitResult.CacheMiss) {
                            // When the code is not a channel-deleted code, the if still yields
                            // Unit, so the let result is non-null and the run block below is
                            // skipped.
                            cacheHitResult.channelException?.let { exception ->
                                if (channelDeletedErrorCodes.contains(exception.code)) {
                                    collection.notifyEvent(
                                        CollectionEventSource.CHANNEL_REFRESH,
                                        EventDetail.ChannelRefresh,
                                        exception
                                    )
                                }
                            } ?: run {
                                collection.notifyEvent(
                                    CollectionEventSource.CHANNEL_REFRESH,
                                    EventDetail.ChannelRefresh,
                                    null
                                )
                            }
                        }
                    } else {
                        // No refresh was attempted on this path, so notifyEventOnly is used
                        // instead of notifyEvent.
                        collection.notifyEventOnly(
                            CollectionEventSource.CHANNEL_REFRESH,
                            EventDetail.ChannelRefresh
                        )
                    }
                }
            }
            TASK_TYPE_FETCH_CACHED_MESSAGES -> {
                val context = arg1 as SendbirdContext
                val channelManager = arg2 as ChannelManager

                // sp is compared with the chunk's latestTs to decide whether a sync is needed.
                val sp = collection.startingPoint

                // Sync starts only when the local cache is in use.
                if (context.useLocalCache) {
                    // > Prepare Cache
                    val groupChannel: BaseChannel? = try {
                        collection.channelManager.getChannelBlocking(
                            collection.channel.channelType, true, collection.channel.url, true
                        )
                    } catch (e: SendbirdException) {
                        Logger.dev("get channel failed: $e")
                        null
                    }
                    // A failed lookup leaves messageChunk null, which also starts a sync.
                    val messageChunk = groupChannel?.eitherGroupOrFeed(
                        MessageChunkGetter
                    )
                    Logger.d("startingPoint: $sp, messageChunk: $messageChunk")
                    // Sync starts when there is no chunk or when the starting point is newer than
                    // the chunk's latestTs. Example: with latestTs 1000, a starting point of
                    // Long.MAX_VALUE syncs and a starting point of 500 does not.
                    messageChunk?.let {
                        if (sp > it.latestTs) {
                            collection.startSync(
                                MessageSyncLoopParams(
                                    channel = collection.channel,
                                    syncTrigger = MessageSyncTrigger.CONSTRUCTOR,
                                    startingPoint = collection.startingPoint
                                )
                            )
                        }
                    } ?: run {
                        collection.startSync(
                            MessageSyncLoopParams(
                                channel = collection.channel,
                                syncTrigger = MessageSyncTrigger.CONSTRUCTOR,
                                startingPoint = collection.startingPoint
                            )
                        )
                    }
                }

                // The last-accessed time is updated whether or not the local cache is used.
                channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(
                    collection.channel.url
                )
            }
            TASK_TYPE_REMOVE_FAILED_MESSAGES -> {
                // The list cast is unchecked, so a wrong element type only fails later, when the
                // elements are used.
                val failedMessages = arg1 as List<BaseMessage>
                val handler: RemoveFailedMessagesHandler? = arg2 as RemoveFailedMessagesHandler?
                try {
                    // An exception from this check or from the deletion below goes to the handler
                    // through ExceptionNotifier instead of propagating.
                    collection.ensureAvailable()
                    val messages =
                        collection.channelManager.channelCacheManager.deleteFailedMessages(
                            collection.channel, failedMessages
                        )
                    // messages holds what deleteFailedMessages returned, which is handed to the
                    // handler through ListResultDispatch.
                    Logger.dev(">> ${collection.logTag()}::removeFailedMessages(). deleted: ${messages.size}")
                    handler.runOnThreadOption(ListResultDispatch(messages, 6))
                } catch (e: Exception) {
                    handler.runOnThreadOption(ExceptionNotifier(e, 1))
                }
            }
            TASK_TYPE_SYNC_MUTED_STATE -> {
                val mutedState: MutedState = arg1 as MutedState
                val channel: BaseChannel = arg2 as BaseChannel

                // > Prepare Cache
                val groupChannel = try {
                    collection.channelManager.getChannelBlocking(
                        collection.channel.channelType, true, collection.channel.url, true
                    ) as GroupChannel?
                } catch (e: SendbirdException) {
                    Logger.dev("get channel failed: $e")
                    null
                } ?: return Unit

                // A failed lookup of the user's mute info leaves mutedResult null, which the
                // unmuted branch below treats as not muted.
                val mutedResult: MutedInfoResult? = try {
                    groupChannel.myMutedInfoBlocking
                } catch (e: SendbirdException) {
                    Logger.dev(e)
                    null
                }
                Logger.dev("mutedResult: $mutedResult, isActive: ${collection.context.isActive()}")

                if (mutedState == MutedState.MUTED) {
                    // A timeout is scheduled only when the server confirms the mute with a
                    // positive remaining duration. MessageCollectionSyncHandler runs when that
                    // time has passed.
                    if (mutedResult != null && mutedResult.isMuted && mutedResult.remainingDuration > 0L) {
                        collection.createTimeoutScheduler(
                            mutedResult.remainingDuration,
                            MessageCollectionSyncHandler(collection, 3)
                        )
                    }
                } else {
                    // Clears the user's muted flag on the channel passed in arg2, then upserts the
                    // channel fetched above.
                    if (mutedResult == null || !mutedResult.isMuted) {
                        collection.context.getCurrentUser()?.let { user ->
                            (channel as GroupChannel).updateMutedState(user, false)
                        }
                        collection.channelManager.upsertChannel(groupChannel)

                        // The unmute event is sent only while the context reports itself active
                        // and there is a current user.
                        if (collection.context.isActive()) {
                            collection.context.getCurrentUser()
                                ?.let { user ->
                                    collection.notifyChannelUpdated(
                                        CollectionEventSource.EVENT_USER_UNMUTED,
                                        EventDetail.OnUserUnmuted(user)
                                    )
                                }
                        }
                    }
                }
            }
            TASK_TYPE_UPDATE_POLL_EVENT -> {
                // Both poll branches require the collection to be a MessageCollection.
                val messageCollection = collection as MessageCollection
                val pollUpdateEvent = arg1 as PollUpdateEvent
                val groupChannel = arg2 as GroupChannel
                // The message is looked up by id among the cached messages. A missing message, one
                // that is not a UserMessage, or one without a poll is ignored.
                val message = messageCollection.cachedMessages[pollUpdateEvent.messageId] as? UserMessage
                // Listeners are notified only when applying the update returns true.
                if (message?.poll?.applyPollUpdateEvent(pollUpdateEvent) == true) {
                    messageCollection.onMessagesUpdated(
                        CollectionEventSource.EVENT_POLL_UPDATED,
                        groupChannel,
                        listOf(message)
                    )
                }
            }
            else -> {
                // Reached for any task type not matched above, so the arguments must be a
                // PollVoteEvent and a GroupChannel.
                val messageCollection = collection as MessageCollection
                val pollVoteEvent = arg1 as PollVoteEvent
                val groupChannel = arg2 as GroupChannel
                val message = messageCollection.cachedMessages[pollVoteEvent.messageId] as? UserMessage
                // As with updates, the vote event is sent only when applying the vote returns
                // true.
                if (message?.poll?.applyPollVoteEvent(pollVoteEvent) == true) {
                    messageCollection.onMessagesUpdated(
                        CollectionEventSource.EVENT_POLL_VOTED,
                        groupChannel,
                        listOf(message)
                    )
                }
            }
        }
        return Unit
    }

    /**
     * There is no constant for the poll-vote task, because it is the fallback for every other byte
     * value.
     */
    companion object {
        private const val TASK_TYPE_INITIALIZE_COLLECTION: Byte = 0
        private const val TASK_TYPE_FETCH_CACHED_MESSAGES: Byte = 1
        private const val TASK_TYPE_REMOVE_FAILED_MESSAGES: Byte = 2
        private const val TASK_TYPE_SYNC_MUTED_STATE: Byte = 3
        private const val TASK_TYPE_UPDATE_POLL_EVENT: Byte = 4
    }
}
