/*
 * Delivers the snooze flag and the start and end timestamps captured at construction, with a null
 * error.
 */
package com.sendbird.android

import com.sendbird.android.handler.SnoozePeriodHandler

internal class SnoozePeriodResultCallback(
    private val snoozeOn: Boolean,
    private val startTs: Long,
    private val endTs: Long
) : (SnoozePeriodHandler) -> Unit {
    override fun invoke(p1: SnoozePeriodHandler) {
        p1.onResult(snoozeOn, startTs, endTs, null)
    }
}
