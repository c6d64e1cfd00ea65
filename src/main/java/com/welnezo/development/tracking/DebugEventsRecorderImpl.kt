package com.welnezo.development.tracking

import android.content.Context
import com.welnezo.core.tracking.gatagmanager.GADataLayerBuilder
import com.welnezo.core.tracking.gatagmanager.GAEvent
import com.welnezo.core.tracking.tagmanager.DataLayerBuilder
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.logString
import com.welnezo.development.configuration.ui.TrackingLogConfiguration
import com.welnezo.development.tracking.DebugEventsRecorder.RecordedEvent
import java.util.Collections

/**
 * Keeps every event the trackers send (Firebase, the tag manager), with its data layer, while collection is on.
 */
class DebugEventsRecorderImpl(
    private val configuration: TrackingLogConfiguration,
    context: Context,
    private val dataLayerBuilder: DataLayerBuilder,
    private val gaDataLayerBuilder: GADataLayerBuilder
) : DebugEventsRecorder {

    val recordedEvents: MutableList<RecordedEvent> = Collections.synchronizedList(mutableListOf())

    override fun track(event: Any) {
        if (!configuration.isActive()) return
        recordedEvents += when (event) {
            is TealiumEvent -> RecordedEvent(event.name, dataLayerBuilder.build(event).logString())
            is GAEvent -> RecordedEvent(event.javaClass.simpleName, gaDataLayerBuilder.build(event).logString())
            else -> RecordedEvent(event.javaClass.simpleName, event.toString())
        }
    }
}
