/*
 * Custom FrameLayout that inflates the raffle layout into itself, caches the highlighted text and
 * both buttons, and fills the highlighted text once during construction. Callers attach click
 * behaviour through the two setters.
 */
package com.welnezo.widgets.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.welnezo.corepresenter.customviews.highlightedtextview.HighlightedTextView
import com.welnezo.widgets.R

class PromotionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val highlightedText: HighlightedTextView

    private val dismissButton: Button

    private val enterButton: Button

    init {

        // With a non-null root, inflate attaches the layout to this view and returns it, so the
        // lookups inside apply search this view's children.
        LayoutInflater.from(context).inflate(R.layout.ev_raffle_widget, this).apply {
            highlightedText = findViewById(R.id.promotion_content_line2_highlight)
            dismissButton = findViewById(R.id.dismiss_close_button)
            enterButton = findViewById(R.id.enter_raffle_button)
            // Must come after the assignments above, because it reads highlightedText.
            setupHighlightedText()
        }
    }

    private fun setupHighlightedText() {
        "Elektro-Auto".apply {
            highlightedText.setText(this)
        }
    }

    /**
     * Each call replaces the previous listener on the button instead of adding one.
     */
    fun setEnterCompetition(onEnterClick: () -> Unit) {
        enterButton.setOnClickListener {
            onEnterClick()
        }
    }

    fun setDismissCompetition(onDismissClick: () -> Unit) {
        dismissButton.setOnClickListener {
            onDismissClick()
        }
    }

    private companion object
}
