package com.welnezo.development.tracking

import javax.inject.Inject

/**
 * Hands out the recorder holding the recorded events.
 */
class RecordedEventsProvider @Inject constructor(private val recorder: DebugEventsRecorderImpl) {
    operator fun invoke(): DebugEventsRecorderImpl = recorder
}
