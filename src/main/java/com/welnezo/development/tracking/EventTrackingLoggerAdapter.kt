package com.welnezo.development.tracking

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.R
import com.welnezo.core.extensions.inflate
import com.welnezo.development.HighlightingSpanBuilder
import com.welnezo.development.tracking.DebugEventsRecorder.RecordedEvent
import javax.inject.Inject

/**
 * Lists the recorded events, the lines holding the [highlight] text marked.
 */
@SuppressLint("NotifyDataSetChanged")
class EventTrackingLoggerAdapter @Inject constructor() : RecyclerView.Adapter<EventTrackingLoggerAdapter.Holder>() {

    var events: List<RecordedEvent> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var highlight: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(parent.inflate(R.layout.event_tracking_log_item))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val spans = HighlightingSpanBuilder(highlight.ifEmpty { null })
        holder.itemView.findViewById<TextView>(R.id.event_title).text = spans.highlightAllWords(events[position].title)
        holder.itemView.findViewById<TextView>(R.id.event_details).text = spans.highlight(events[position].details)
    }

    override fun getItemCount() = events.size

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)
}
