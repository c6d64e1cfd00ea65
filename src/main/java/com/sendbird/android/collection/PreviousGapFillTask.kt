/*
 * Fills a gap of older messages by loading pages of 100 before startingTs in a loop until
 * shouldFillMore says to stop or a page's source is not continuous. Each page moves startingTs
 * back to its oldest message, widens oldestSyncedTs, inserts only new messages into messageList
 * and notifies handlers of upserts and sent messages. Any exception ends the fill after being
 * logged.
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

private class PreviousGapFillTask(
    private var startingTs: Long,
    private val collection: BaseMessageCollection,
    private val endingTs: Long,
) : Callable<Unit> {
    override fun call() {

        try {
            // Both lists are rebuilt on each pass, so each callback carries only that page's
            // messages.
            do {
                val map = mutableListOf<BaseMessage>()
                val upsertResults = mutableListOf<MessageUpsertResult>()
                // The page size ignores listParams.previousResultSize, which is only logged below.
                val requestSize = 100 // fixed while gap filling

                val loadResult = collection.repository.loadPrevious(
                    startingTs, requestSize, GetMessagesSource.INTERNAL_FILL_GAP,
                )
                val messageResult = loadResult.messagesResult
                val source = loadResult.source
                Logger.d(
                    ">> ${collection.logTag()}::fillPreviousGap(). fillPreviousGap " +
                        "source: $source, continuous: ${source.isContinuous()}, " +
                        "size: $messageResult",
                )
                // A non-continuous page is dropped unmerged and the fill stops, leaving
                // oldestSyncedTs where it was.
                if (!source.isContinuous()) {
                    Logger.d(">> ${collection.logTag()}::fillPreviousGap() not continuous. stopping.")
                    return
                }

                // Only pages that came from the API are recorded as a fetch.
                if (source == LoadSource.Api) {
                    collection.recordCacheEvent(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                }

                map.addAll(messageResult.messages)
                upsertResults.addAll(loadResult.upsertResults)

                val hasMore = shouldFillMore(map, requestSize, endingTs)
                // On the last page, an already true hasPrevious stays true only for a full page:
                // 100 messages keep it, 37 clear it, and a false flag is never set back to true
                // here.
                if (!hasMore && collection.hasPrevious) {
                    collection.hasPrevious = map.size >= requestSize
                    Logger.d("hasPrevious: ${collection.hasPrevious}, prevSize: ${map.size}, " +
                        "param size: ${collection.listParams.previousResultSize}")
                }
                if (map.isNotEmpty()) {
                    // The next request starts from this page's oldest time, so the fill walks
                    // backward page by page.
                    startingTs = oldestCreatedAt(map)
                    collection.oldestSyncedTs.setIfSmaller(startingTs)
                }

                val filtered = collection.messageList.insertAllIfNotExist(map)
                val combined = BaseMessageCollection.combine(filtered, upsertResults)
                if (combined.isNotEmpty()) {
                    runOnThreadOption(collection) { it.onMessageUpserted(combined) }
                }

                val sent = upsertResults.filterMapToSentMessages()
                if (sent.isNotEmpty()) {
                    runOnThreadOption(collection) { it.onMessageSent(sent) }
                }

                if (!hasMore) break
            } while (true)
        } catch (e: Exception) {
            Logger.dev(e)
        }
    }
}
