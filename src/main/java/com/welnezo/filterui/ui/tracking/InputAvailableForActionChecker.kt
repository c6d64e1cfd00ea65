/*
 * Runs an action only when at least delayMs has passed since the last run, or since the first
 * input when the checker doesn't start available.
 */
package com.welnezo.filterui.ui.tracking

/**
 * Lets an action run at most once per [delayMs]; with [availableAtStart] false the first input
 * only starts the wait.
 */
class InputAvailableForActionChecker(private val delayMs: Long, availableAtStart: Boolean) {
    /**
     * Long.MIN_VALUE means the wait hasn't started yet; null means the action may run at once.
     */
    private var lastTime: Long? = if (availableAtStart) null else Long.MIN_VALUE

    fun doIfAvailableForTracking(now: Long, action: () -> Unit) {
        val last = lastTime
        if (last == Long.MIN_VALUE) {
            lastTime = now
        } else if (last == null || now - last >= delayMs) {
            lastTime = now
            action()
        }
    }
}
