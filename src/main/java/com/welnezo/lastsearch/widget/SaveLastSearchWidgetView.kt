/*
 * Shows the last search as a home-feed card and wires its clicks to the actions passed into bind.
 * Bind stores the card mode first, and the two private helpers read it to choose each button's
 * label and click action. On a resume card, the left button saves and the right one resumes.
 * Otherwise, the left button dismisses and the right one saves.
 */
package com.welnezo.lastsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.welnezo.core.extensions.inflate
import com.welnezo.lastsearch.R
import com.welnezo.widgets.WidgetHeadline
import com.google.android.material.chip.Chip

class SaveLastSearchWidgetView constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ShowLastSearchWidgetContract.View {

	/**
	 * Card mode from the latest bind. It stays false until bind runs.
	 */
	private var resumeSearchCard = false

    init {
        inflate(R.layout.save_last_search_widget, true)
    }

	/**
	 * takeIf yields this view only when the flag is true, so false falls through to the elvis
	 * branch; e.g. false picks onSaveCardText.
	 */
	private fun getButtonText(
		@StringRes onResumeCardText: Int,
		@StringRes onSaveCardText: Int
	): String =
		takeIf { resumeSearchCard }
			?.let { context.getString(onResumeCardText) }
			?: context.getString(onSaveCardText)

	/**
	 * Reads the flag when a click happens, not when the listener is set.
	 */
	private fun invokeByCardState(resumeAction: () -> Unit, otherAction: () -> Unit) {
		if (resumeSearchCard) {
			resumeAction()
		} else {
			otherAction()
		}
	}

    override fun bind(
        data: LastSearchWidgetData,
        isResumeSearchCard: Boolean,
        saveSearchAction: () -> Unit,
        dismissCardAction: () -> Unit,
        resumeSearchAction: () -> Unit,
    ) {
		// Must come before the getButtonText calls below, which read this flag.
		this.resumeSearchCard = isResumeSearchCard

        val leftButton = findViewById<Button>(R.id.save_last_search_left_button)
        val rightButton = findViewById<Button>(R.id.save_last_search_right_button)
        val newResultsView = findViewById<Chip>(R.id.save_last_search_new_results)
        val optionSummaryView = findViewById<TextView>(R.id.save_last_search_options)
        val makeModelView = findViewById<TextView>(R.id.save_last_search_title)
        val widgetHeadline = findViewById<WidgetHeadline>(R.id.save_last_search_widget_widget_headline)
        val widgetHeadlineTitle = widgetHeadline.findViewById<TextView>(R.id.home_widget_title)
	    val widgetHeadlineSubtitle = widgetHeadline.findViewById<TextView>(R.id.home_widget_subtitle)

        // A tap anywhere on the card resumes the search in both modes.
        setOnClickListener {
			resumeSearchAction()
        }

		// Resume card: this button saves the search; otherwise it dismisses the card.
		leftButton.text = getButtonText(R.string.savedsearches_savesearch_label, R.string.lastsearch_homefeed_dismiss)
		leftButton.setOnClickListener {
			invokeByCardState(saveSearchAction, dismissCardAction)
		}

	    // Resume card: labelled as search and resumes; otherwise it saves.
	    rightButton.text = getButtonText(R.string.general_search_label, R.string.savedsearches_savesearch_label)
		rightButton.setOnClickListener {
			invokeByCardState(resumeSearchAction, saveSearchAction)
		}

        newResultsView.text = data.newResults
        // A null value hides the chip with GONE, so it takes no space.
        newResultsView.visibility = if (data.newResults != null) VISIBLE else GONE

        optionSummaryView.text = data.optionSummary
        makeModelView.text = data.title
        widgetHeadlineTitle.setText(R.string.lastsearch_homefeed_title)
	    // The subtitle is hidden on every bind.
	    widgetHeadlineSubtitle.visibility = GONE
    }

}
