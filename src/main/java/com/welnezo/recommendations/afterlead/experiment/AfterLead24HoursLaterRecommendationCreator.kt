/*
 * Duplicates the standard after-lead flow for the 24-hours-later experiment. It fetches the
 * recommendation payload for a guid and maps it to NotificationData. It then shows the
 * notification and blocks until a WorkManager Result is decided.
 */
package com.welnezo.recommendations.afterlead.experiment

import android.content.Context
import androidx.work.ListenableWorker
import com.welnezo.core.recommendations.RecommendationClient
import com.welnezo.push.afterlead.AfterLeadNotificationBuilder
import com.welnezo.push.afterlead.NotificationData
import com.welnezo.push.notifications.SystemNotificationType
import com.welnezo.push.tracking.NotificationTracker
import io.reactivex.Maybe
import javax.inject.Inject

class AfterLead24HoursLaterRecommendationCreator @Inject constructor(
    private val notificationBuilder: AfterLeadNotificationBuilder,
    private val recommendationClient: RecommendationClient,
    private val notificationTracker: NotificationTracker
) {

    private fun buildNotificationData(articleGuid: String): Maybe<NotificationData> {
        return recommendationClient
            .recommendationNotificationForListing(articleGuid)
            .map { notificationPayload ->
                with(notificationPayload) {
                    // The payload's title and image are used, but articleGuid keeps the caller's
                    // guid.
                    NotificationData(
                        title = title,
                        imageUrl = image,
                        articleGuid = articleGuid
                    )
                }
            }
    }

    fun sendNotification(guid: String, context: Context): ListenableWorker.Result {
        // The delivery event uses the same AFTERLEAD_RECOMMENDATION type as the non-experiment
        // creator. It is recorded before the fetch, whatever the outcome.
        notificationTracker.delivered(SystemNotificationType.AFTERLEAD_RECOMMENDATION)

        // The operator order matters. onErrorReturnItem sits after flatMap, so a throw while
        // sending also becomes retry. defaultIfEmpty turns an empty fetch into failure, so
        // blockingGet always gets an item.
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
