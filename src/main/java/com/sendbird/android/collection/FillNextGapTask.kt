/*
 * Loads messages newer than a start timestamp page by page through the collection's message
 * repository, merges them into the collection's list and notifies listeners, repeating until the
 * gap toward a target timestamp is filled or loading stops. Each page moves the start timestamp to
 * the newest loaded message, raises the collection's maxTimestamp, and updates hasNext from the
 * response or, lacking that, through nextResultCounter. Every page can raise two notifications
 * through runOnThreadOption: messages merged into messageList, and sent messages taken from the
 * upserts. Any exception ends the task and is only logged, so call never throws.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.message.LoadSource
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage

import java.util.concurrent.Callable

internal class FillNextGapTask(
    private val startTimestamp: Long,
    private val prefetchOnce: Boolean,
    private val collection: BaseMessageCollection,
    private val targetTimestamp: Long
) : Callable<Unit> {

    /**
     * With prefetchOnce exactly one page is loaded, since continueLoading is then always false.
     */
    override fun call() {
        var startTs = this.startTimestamp
        val prefetchOnce = this.prefetchOnce
        val targetTs = this.targetTimestamp
        try {
            var continueLoading: Boolean
            do {
                val loadedMessages = mutableListOf<BaseMessage>()
                val loadedUpserts = mutableListOf<MessageUpsertResult>()
                // Page size is nextResultCounter.nextResultSize when prefetching once, otherwise a
                // fixed 100.
                val loadSize = if (prefetchOnce) collection.nextResultCounter.nextResultSize else 100
                val loadResult = collection.messageRepository.loadNext(
                    startTs,
                    loadSize,
                    collection.hasNext,
                    GetMessagesSource.INTERNAL_FILL_GAP
                )
                val result = loadResult.messagesResult
                Logger.d(
                    ">> ${collection.logTag()}::fillNextGap(). fillNextGap source: ${loadResult.source}, " +
                            "continuous: ${loadResult.source.isContinuous}, size: ${loadResult.messagesResult}"
                )
                // A non-continuous source stops the loop before anything from that page is merged,
                // counted or notified.
                if (!loadResult.source.isContinuous) {
                    Logger.d(">> ${collection.logTag()}::fillNextGap() not continuous. stopping.")
                    break
                }
                // Only pages served by the API record a cache-fetch event for the gap check.
                if (loadResult.source == LoadSource.Api) {
                    collection.recordLocalCacheEvent(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                }

                loadedMessages.addAll(
                    BaseMessageCollection.matchUpsertedMessages(result.messages, loadResult.upsertResults)
                )
                loadedUpserts.addAll(loadResult.upsertResults)

                // A hasNext from the response always wins; manual counting runs only while the
                // collection still expects more, so an absent value with hasNext already false
                // changes nothing.
                if (result.hasNext != null) {
                    collection.hasNext = result.hasNext
                } else if (collection.hasNext) {
                    // manually calculate hasNext.
                    Logger.d("manual hasNext in fillNextGap")
                    collection.nextResultCounter.countExceptSameTsMessages(result.messages, startTs)
                }
                // For example, starting at 1000 with a page whose newest message is at 2000, the
                // next request starts at 2000 and maxTimestamp rises to 2000 if it was lower.
                startTs = loadedMessages.latestTimestamp()
                collection.maxTimestamp.setIfBigger(startTs)
                // Loading continues only when not prefetching and shouldFillMore, given the page
                // size and target timestamp, says the gap is still open.
                continueLoading = !prefetchOnce && loadedMessages.shouldFillMore(loadSize, targetTs)
                Logger.d(
                    "fillNextGap. prefetchOnce: $prefetchOnce baseTs: $startTs, targetTs: $targetTs, shouldLoadMore: $continueLoading"
                )
                // Listeners get what insertAllIfNotExist returns, matched again against this
                // page's upserts, not the whole loaded page.
                val messagesForCollectionNotification = BaseMessageCollection.matchUpsertedMessages(
                    collection.messageList.insertAllIfNotExist(loadedMessages),
                    loadedUpserts
                )
                if (messagesForCollectionNotification.isNotEmpty()) {
                    runOnThreadOption(
                        collection,
                        MessageCollectionNotifier(
                            collection,
                            messagesForCollectionNotification,
                            0.toByte()
                        )
                    )
                }
                // Sent-message notifications are derived from the upserts alone, independent of
                // what was newly inserted into the list.
                val messagesForSendCh = filterMapToSentMessages(loadedUpserts)
                if (messagesForSendCh.isNotEmpty()) {
                    runOnThreadOption(
                        collection,
                        MessageCollectionNotifier(
                            collection,
                            messagesForSendCh,
                            1.toByte()
                        )
                    )
                }
            } while (continueLoading)
        } catch (exception: Exception) {
            // Pages finished before the failure stay merged and notified; only the remaining pages
            // are skipped.
            Logger.dev(exception)
        }
    }
}
