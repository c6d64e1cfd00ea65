/*
 * Acts as the collector for the init-completed flow and opens the main activity through the
 * activity's navigator on each true value. False values are ignored.
 */
package com.welnezo.splash

import kotlinx.coroutines.flow.FlowCollector

class InitCompletedCollector(
    private val activity: StartUpActivity
) : FlowCollector<Boolean> {
    suspend fun onInitCompleted(initCompleted: Boolean) {
        if (initCompleted) {
            activity.navigator.get().openMainActivity()
        }
    }

    override suspend fun emit(value: Boolean) {
        onInitCompleted(value)
    }
}
