/*
 * Compares the wall clock with the persisted time of the last search update; marking an update
 * restarts the one-day wait before resume is offered.
 */
package com.welnezo.resetcontext.usecase.resumesearch

import com.welnezo.lastsearch.SearchMaskPersistence
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Offers the last search as one to resume once it has not been brought up to date for a day.
 */
class ResumeLastSearchUseCase @Inject constructor(private val persistence: SearchMaskPersistence) {

    /**
     * True once the gap reaches 86,400,000 ms, one day. A clock set back before the stored time
     * gives a negative gap and false.
     */
    fun shouldPresentAsResumeSearch(): Boolean =
        System.currentTimeMillis() - persistence.lastSearchUpdatedAt >= RESUME_AFTER_MILLIS

    fun markSearchAsUpdated() {
        persistence.lastSearchUpdatedAt = System.currentTimeMillis()
    }

    private companion object {
        val RESUME_AFTER_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
