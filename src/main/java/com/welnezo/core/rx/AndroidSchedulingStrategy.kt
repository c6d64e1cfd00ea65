/*
 * Binds getExecutor to Rx's growing, thread-reusing I/O pool and getNotifier to the Android
 * main-thread scheduler, so results can touch views.
 */
package com.welnezo.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Runs work on the I/O pool and hands results to the main thread.
 */
class AndroidSchedulingStrategy @Inject constructor() : SchedulingStrategy {
    override fun getExecutor(): Scheduler = Schedulers.io()

    override fun getNotifier(): Scheduler = AndroidSchedulers.mainThread()
}
