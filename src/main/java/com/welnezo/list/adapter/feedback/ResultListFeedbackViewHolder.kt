/*
 * Drives the feedback card row. bind wires its buttons, and each click first sends a command to
 * the result-list processor and then changes the card locally. Thumb up goes straight to the
 * thanks state. Thumb down swaps both thumbs for the send button, and send then thanks. Close only
 * sends a command, so the card changes only through whatever handles that command.
 */
package com.welnezo.list.adapter.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.list.R
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnFeedbackClosedCommand
import com.welnezo.list.viewmodel.command.OnFeedbackCommand
import com.welnezo.list.viewmodel.command.OnFeedbackSentCommand
import com.welnezo.list.viewmodel.command.ResultListCommand

/**
 * The "was this helpful?" card: a thumb up thanks, a thumb down offers to send the feedback,
 * close takes the card away.
 */
class ResultListFeedbackViewHolder(
    parent: ViewGroup,
    private val commandProcessor: CommandProcessor<ResultListCommand, ResultListState>
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.result_list_feedback_card, parent, false)) {

    private val question: TextView = itemView.findViewById(R.id.result_list_feedback_question)
    private val up: View = itemView.findViewById(R.id.result_list_feedback_up)
    private val down: View = itemView.findViewById(R.id.result_list_feedback_down)
    private val send: View = itemView.findViewById(R.id.result_list_feedback_send)

    /**
     * Sets all listeners anew on every bind. OnFeedbackCommand carries true for thumb up and false
     * for thumb down.
     */
    fun bind() {
        up.setOnClickListener {
            commandProcessor.process(OnFeedbackCommand(true))
            thank()
        }
        down.setOnClickListener {
            commandProcessor.process(OnFeedbackCommand(false))
            // Both thumbs are hidden so that only the send button and close remain.
            up.visibility = View.GONE
            down.visibility = View.GONE
            send.visibility = View.VISIBLE
        }
        send.setOnClickListener {
            commandProcessor.process(OnFeedbackSentCommand)
            thank()
        }
        itemView.findViewById<View>(R.id.result_list_feedback_close).setOnClickListener {
            commandProcessor.process(OnFeedbackClosedCommand)
        }
    }

    /**
     * Puts the card in its final state by swapping the question for the thanks text and hiding
     * every button except close.
     */
    private fun thank() {
        question.setText(R.string.result_list_feedback_thanks)
        listOf(up, down, send).forEach { it.visibility = View.GONE }
    }
}
