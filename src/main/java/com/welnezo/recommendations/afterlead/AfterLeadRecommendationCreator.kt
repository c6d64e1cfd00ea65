/*
 * Fetches a recommendation payload for an article guid, turns it into NotificationData and shows
 * it through the notification builder. The result is a WorkManager Result that is computed
 * synchronously. A delivery event is tracked before any fetching starts.
 */
package com.welnezo.recommendations.afterlead

import android.content.Context
import androidx.work.ListenableWorker
import com.welnezo.core.recommendations.RecommendationClient
import com.welnezo.push.afterlead.AfterLeadNotificationBuilder
import com.welnezo.push.afterlead.NotificationData
import com.welnezo.push.notifications.SystemNotificationType
import com.welnezo.push.tracking.NotificationTracker
import io.reactivex.Maybe
import javax.inject.Inject

class AfterLeadRecommendationCreator @Inject constructor(
    private val notificationBuilder: AfterLeadNotificationBuilder,
    private val recommendationClient: RecommendationClient,
    private val notificationTracker: NotificationTracker
) {

    private fun buildNotificationData(articleGuid: String): Maybe<NotificationData> {
        return recommendationClient
            .recommendationNotificationForListing(articleGuid)
            .map { notificationPayload ->
                with(notificationPayload) {
                    // Title and image come from the payload, but the guid is the one passed in
                    // rather than one read from the payload.
                    NotificationData(
                        title = title,
                        imageUrl = image,
                        articleGuid = articleGuid
                    )
                }
            }
    }

    fun sendNotification(guid: String, context: Context): ListenableWorker.Result {
        // This runs before the fetch, so delivery is counted even when the call ends in retry or
        // failure.
        notificationTracker.delivered(SystemNotificationType.AFTERLEAD_RECOMMENDATION)

        // Each outcome maps to a result. An error from the fetch or from sending gives retry, an
        // empty fetch gives failure, and a shown notification gives success. blockingGet holds the
        // calling thread until one of these is produced.
        return buildNotificationData(guid)
            .flatMap {
                notificationBuilder.sendRecommendationNotification(context, it)
                return@flatMap Maybe.just(ListenableWorker.Result.success())
            }
            .onErrorReturnItem(ListenableWorker.Result.retry())
            .defaultIfEmpty(ListenableWorker.Result.failure())
            .blockingGet()
    }
}
